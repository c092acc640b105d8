// Stand-in: reader of a chart style entry's element block into its DocumentState (GraphicFrameParser case 9); reads nothing here (neutral result: the state left as it is).
package app.layout;

public final class ElementBlockReader {
    private ElementBlockReader() {
    }

    public static void read(DocumentContext context, DocumentState state) {
    }
}
