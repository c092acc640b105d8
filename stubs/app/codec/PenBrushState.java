package app.codec;

/**
 * Stand-in for the metafile player's mapping state (part of the WMF/EMF player behind WmfRecordPlayer): map
 * mode, window and viewport origins and extents. The real player outgrows all its callers; this keeps only the
 * members they name: the setters store the value, bounds() gives none.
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

    public void scaleViewportExt(ExtentScale scale) {
    }

    public void setMapMode(int mode) {
        this.mapMode = mode;
    }

    public Rectangle bounds() {
        return null;
    }
}
