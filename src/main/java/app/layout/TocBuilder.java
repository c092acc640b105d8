package app.layout;

// Stand-in: the table-of-contents builder's steps (writer, entry style and anchor, level formats, tab stops, paragraph finish, identifier) that TocField calls; the builder is a subsystem, so nothing is built here (neutral results: null, 0, none).
public final class TocBuilder {
    private TocBuilder() {
    }

    public static NodeCursor createWriter(TocField field) {
        return null;
    }

    public static void applyEntryStyle(TocField field, NodeCursor writer, int styleId) {
    }

    public static void finishParagraph(EditRange range, DocumentNode node) {
    }

    public static DocumentNode insertEntryAnchor(NodeCursor writer) {
        return null;
    }

    public static ParagraphStyle2 getLevelFormat(int level, EditRange range, boolean tableOfFigures) {
        return null;
    }

    public static void addTabStop(ElementContext paragraph, double position, int alignment, int leader) {
    }

    public static void copyFormatting(NodeCursor writer, ElementContext paragraph) {
    }

    public static int parseIdentifier(String text) {
        return 0;
    }
}
