package app.codec;

import app.layout.ErrorListener;

/**
 * The settings a fixed-page (vector) page drawing is written with: the fonts' palette, where
 * warnings go, the graphics state pictures are rendered in and the switches the save options set.
 */
public final class ViewBox {
    public ColorPalette palette;
    public ErrorListener errorListener;
    public boolean embedded;
    public boolean autoFit;
    public boolean cached;
    public boolean strict;
    public int mode;
    public int lineFormat;
    public GraphicsState2 fillMode;

    public ViewBox(ColorPalette palette) {
        this.palette = palette;
    }

    public final void setLineFormat(int lineFormat) {
        this.lineFormat = lineFormat;
    }
}
