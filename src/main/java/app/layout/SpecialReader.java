package app.layout;

// Stand-in: reads the special element (case 22) of a section's content (SectionContentHandler); the reader is not shown, so nothing is read here (neutral results: none).
public final class SpecialReader {
    private SpecialReader() {
    }

    public static void read(ReadContext context) {
    }
}
