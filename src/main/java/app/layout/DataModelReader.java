// Stand-in: reader of a diagram data-model part into a paragraph (LayoutParser, GraphicFrameParser's opened part); reads nothing here (neutral result: an empty paragraph, as GraphicFrameParser asks it for its entries at once).
package app.layout;

public final class DataModelReader {
    private DataModelReader() {
    }

    public static Paragraph read(DocumentContext reader) {
        return new Paragraph();
    }
}
