// Stand-in: reader of a diagram data-model part into a paragraph (LayoutParser, GraphicFrameParser's opened part); reads nothing here (neutral result: null).
package app.layout;

public final class DataModelReader {
    private DataModelReader() {
    }

    public static Paragraph read(DocumentContext reader) {
        return null;
    }
}
