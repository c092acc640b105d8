package app.layout;

import app.codec.DocumentSource;

/**
 * What the shape layout keeps for one shape in the document's shape map (EditRange.getFontMap):
 * the drawing built for it, the wrap ring found for it and its style flags. BindingTable.resolve
 * hands these back to a later layout of the same shape.
 */
public final class RunStyle {
    public DocumentSource content;
    public PointRing ring;
    public int flags;

    public RunStyle(DocumentSource content) {
        this.content = content;
    }
}
