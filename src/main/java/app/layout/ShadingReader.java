package app.layout;

// Stand-in: reads a run's shading element (RunPropertyReader, key 825); the shading reader is not shown, so nothing is read here (neutral results: null).
public final class ShadingReader {
    private ShadingReader() {
    }

    public static Object read(DocumentContext context) {
        return null;
    }
}
