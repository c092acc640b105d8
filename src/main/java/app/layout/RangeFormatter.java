package app.layout;

// Stand-in: the text formatter of a document range between two node ends; here it formats nothing (neutral results: "").
public final class RangeFormatter {
    private RangeFormatter() {
    }

    public static String format(DocumentNode start, boolean startAtStart, DocumentNode end, boolean endAtStart,
            boolean flag) {
        return "";
    }
}
