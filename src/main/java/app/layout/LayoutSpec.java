package app.layout;

/** The layout a box factory makes (BoxFactory.createLayout gives a BoxSpanLayout); NullRenderer.handles is given one. No file uses a member of it yet; its members come when the files that use them land. */
public interface LayoutSpec {
}
