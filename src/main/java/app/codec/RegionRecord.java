package app.codec;

/** A WMF region object (CreateRegion): its bounds and the rectangles of its scan lines. */
public final class RegionRecord extends WmfObject {
    public Rectangle bounds = Rectangle.EMPTY;
    public final RectList rects = new RectList();
}
