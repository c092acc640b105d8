package app.layout;

// Stand-in: result type of DocumentNode.getPageInfo(), written from its caller LayoutNode5 (getOptions() is passed to
// TextLineRenderer as its font cache).
public final class ShapePageInfo {
    // Stand-in: the font cache is not kept here.
    public app.codec.FontFactory getOptions() { return null; }
}
