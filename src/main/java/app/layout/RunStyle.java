package app.layout;

import app.codec.DocumentSource;
import app.codec.Rectangle;

/**
 * What the shape layout keeps for one shape in the document's shape map (EditRange.getFontMap):
 * the drawing built for it, its bounds, the wrap ring found for it and its style flags. BindingTable.resolve
 * hands these back to a later layout of the same shape.
 */
public final class RunStyle {
    public DocumentSource content;
    public PointRing ring;
    public Rectangle bounds = Rectangle.EMPTY;
    public int flags;
    /** Where the shape's text inset comes from, handed back to the layout info (BindingTable.resolve). */
    public InsetSource insetSource = InsetSource.NONE;

    public RunStyle(DocumentSource content) {
        this.content = content;
    }

    /** Takes from the layout info what BindingTable.resolve hands back to a later layout: the inset source and flags. */
    public void bindTo(ShapeLayoutInfo info) {
        this.insetSource = info.insetSource;
        this.flags = info.styleFlags;
    }
}
