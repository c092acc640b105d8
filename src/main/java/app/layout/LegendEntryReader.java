// Stand-in: reads a legend entry from a chart extension (DrawingReader, with its reader context); it reads nothing here (neutral results: null).
package app.layout;

public final class LegendEntryReader {
    private LegendEntryReader() {
    }

    public static LegendEntry read(DocumentContext context) {
        return null;
    }
}
