package app.layout;

/**
 * Result type of StyleBorders.horizontal / StyleBorders.vertical, written from its callers
 * (StyleImporter passes each side's border and line width on to ParagraphAttributes.applySide):
 * the two opposite sides of a style's borders.
 */
public final class BorderSidePair {
    private Object startBorder;
    private Object startLineWidth;
    private Object endBorder;
    private Object endLineWidth;

    public Object startBorder() {
        return startBorder;
    }

    public Object startLineWidth() {
        return startLineWidth;
    }

    public Object endBorder() {
        return endBorder;
    }

    public Object endLineWidth() {
        return endLineWidth;
    }
}
