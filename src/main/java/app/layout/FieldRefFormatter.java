// Stand-in: the relative-position text of a bookmark reference (BookmarkField's \p switch, appended after a space); no formatting here (neutral result: an empty string).
package app.layout;

public final class FieldRefFormatter {
    private FieldRefFormatter() {
    }

    public static String formatRef(BookmarkField field, BookmarkRange range) {
        return "";
    }
}
