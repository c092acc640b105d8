package app.codec;

/** A graphics object of a WMF object table (pen, brush, font, palette, region), known by its handle. */
public abstract class WmfObject {
    private int handle;

    public int getHandle() {
        return handle;
    }

    public void setHandle(int handle) {
        this.handle = handle;
    }
}
