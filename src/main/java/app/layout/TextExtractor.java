package app.layout;

// Stand-in: extracts the plain text of a document range (TocField measures a TOC entry by it); the extractor is a subsystem (neutral results: "").
public final class TextExtractor {
    private TextExtractor() {
    }

    public static String extract(ReaderContext range) {
        return "";
    }
}
