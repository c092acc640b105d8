package app.layout;

// Result type of SpanParagraph.getFormat(), written from its caller ShapeRunNode: the paragraph's level (a flowable
// shape counts only at level 0) and whether the paragraph is positioned (then the shape takes the paragraph's
// position). A plain holder; nothing here sets the level.
public final class SpanParagraphFormat {
    public int level;

    // Stand-in: no file shows how a paragraph is positioned, so none is.
    public boolean isPositioned() {
        return false;
    }
}
