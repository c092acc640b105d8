package app.codec;

/** Where a picture goes in its group: the box it fills and how it is aligned, fitted and anchored there. */
public class ImagePlacement {
    public Rectangle bounds;
    public int alignment;
    public int fitMode;
    public int anchor;
    public int flags;

    public ImagePlacement(Rectangle bounds, int alignment, int fitMode, int anchor) {
        this.bounds = bounds;
        this.alignment = alignment;
        this.fitMode = fitMode;
        this.anchor = anchor;
    }
}
