package app.codec;

/**
 * The metafile player's mapping state (part of the WMF/EMF player behind WmfRecordPlayer): map mode, window and
 * viewport origins and extents, as the mapping records set and scale them. bounds() gives the window-to-viewport
 * scale the text records size their glyphs by.
 */
public class PenBrushState {
    public long windowOrigin;
    public long windowExt;
    public long viewportOrigin;
    public long viewportExt;
    public int mapMode;

    public void setWindowOrigin(long origin) {
        this.windowOrigin = origin;
    }

    public void setWindowExt(long ext) {
        this.windowExt = ext;
    }

    public void setViewportOrigin(long origin) {
        this.viewportOrigin = origin;
    }

    public void setViewportExt(long ext) {
        this.viewportExt = ext;
    }

    /** ScaleViewportExt, as its twin ScaleWindowExt (WmfRecordPlayer) scales the window extent. */
    public void scaleViewportExt(ExtentScale scale) {
        setViewportExt(scale.applyTo(viewportExt));
    }

    public void setMapMode(int mode) {
        this.mapMode = mode;
    }

    /**
     * The scale from window to viewport: its width and height are the viewport extent over the window extent (the
     * text records' scale factors, whose signs mirror the glyphs and whose ratio is their aspect). With no extents
     * set they are not numbers, which RasterDrawer.drawText takes as 1. Its origin is not read by any caller: 0.
     */
    public Rectangle bounds() {
        return new Rectangle(0f, 0f,
                GeometryUtil.unpackX(viewportExt) / GeometryUtil.unpackX(windowExt),
                GeometryUtil.unpackY(viewportExt) / GeometryUtil.unpackY(windowExt));
    }
}
