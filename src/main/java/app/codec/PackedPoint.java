package app.codec;

import app.util.BitmapUtils;

/**
 * A point whose x and y float bits share one long, 32 bits each.
 */
public final class PackedPoint extends Reference {

    public long packed = 0;
    public int type = 0;

    public boolean closed;

	/**
	 * Two floats combined to one long (32 + 32)
	 * @param x the x coordinate
	 * @param y the y coordinate
	 */
    public PackedPoint (float x, float y){ this(BitmapUtils.packFloats(x, y), 0, false); } 
	
    /**
     * Initializes the point from an already packed value.
     * @param packed the packed coordinates
     * @param type the point type
     * @param closed whether the point is closed
     */
    public PackedPoint(long packed, int type, boolean closed) { this.packed = packed; this.type = type; this.closed = closed;}
    
	public final float getX(){
		return BitmapUtils.unpackX(this.packed);
	}

	public final float getY() {
		return BitmapUtils.unpackY(this.packed);
	}
	
	// Stand-in: drawing the point's document onto a canvas (HtmlRenderer.writeRaster, ImageSaver case 44) is not written; it draws nothing.
	public final void render(DrawContext canvas) {
	}

	@Override
	public final void accept(BaseNode handler) {
		// The handler sees beginVisit before the base visit and endVisit after it.
		handler.beginVisit(this);
	    super.accept(handler);
	    handler.endVisit(this);
	}

}
