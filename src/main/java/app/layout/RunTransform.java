package app.layout;

/**
 * A span's transform: the link it came from and its crop. A run layout node copies its text box's
 * default transform into one and zeroes the crop offset of the copy only.
 */
public class RunTransform {
    public Object link;
    public GlyphRectCrop crop = new GlyphRectCrop();

    public RunTransform(RunTransform source) {
        if (source != null) {
            this.link = source.link;
            this.crop.offset = source.crop.offset;
        }
    }

    public GlyphRectCrop getCrop() {
        return this.crop;
    }

    // Stand-in: the edit bookkeeping before a change is shown by no caller; nothing is recorded.
    public void beginEdit() {
    }
}
