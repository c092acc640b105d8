package app.layout;

// Stand-in: reads the 3-D scene and 3-D shape elements of a diagram style (GraphicFrameParser); the readers are not shown, so nothing is read here (neutral results: null).
public final class ThreeDReader {
    private ThreeDReader() {
    }

    public static SymbolMap readScene(DocumentContext context, ValueContext options) {
        return null;
    }

    public static FrameProperties readShape(DocumentContext context, ValueContext options) {
        return null;
    }
}
