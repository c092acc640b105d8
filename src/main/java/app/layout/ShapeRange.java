package app.layout;

/** A child node of a paragraph's line metrics that holds a laid-out element (PageRenderer makes parts of those whose element is a TextFrame). */
public abstract class ShapeRange extends DocumentNode {
    public LayoutElement element;
}
