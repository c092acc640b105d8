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
    public RenderModeState fillMode;
    /** The SVG save options' switches SvgSaver copies: show the page (visible) and optimize the output (off there). */
    public boolean visible;
    public boolean optimize;
    /** The page to write. */
    public int pageIndex;
    /** The resources the page's pictures and fonts are written through (SvgSaver makes them from the form's resource options). */
    public Object resources;
    /** Where resource saves are reported (SvgSaver gives none). */
    public Object callback;
    /** Resolves the page's images (SvgSaver gives one over the document). */
    public Object resolver;
    /** The folder resources are written to (SvgSaver gives none). */
    public String folder;

    public ViewBox(ColorPalette palette) {
        this.palette = palette;
    }

    public final void setLineFormat(int lineFormat) {
        this.lineFormat = lineFormat;
    }
}
