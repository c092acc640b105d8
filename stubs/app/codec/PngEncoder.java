package app.codec;

/**
 * Stand-in for the engine type PngEncoder: the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class PngEncoder {
    private int border;
    private int margin;
    public ImageSource image;
    public boolean modified;
    public PngEncoder(Object p0) {}
    public Object applyAlphaGradient(int p0, int p1) { return null; }
    private final PngBrush brush = new PngBrush();
    public PngBrush brush() { return brush; }
    public Object dispose() { return null; }
    public byte[] encode() { return null; }
    public Object flush() { return null; }
    private final ImageEffect target = new ImageEffect();
    public ImageEffect getTarget() { return target; }
    public Object prepare() { return null; }
    public Object prepareImage() { return null; }
    public Object setBorder(int p0) { return null; }
    public Object setMargin(int p0) { return null; }
    public byte[] toByteArray() { return null; }
    private final PngBuffer buffer = new PngBuffer();
    public PngBuffer getBuffer() { return buffer; }
    // Stand-in: the picture's alpha (FilterAdapter.filterEncoder turns it into the opacity an effect layer runs with);
    // no file shows where the encoder keeps it, so none (0).
    public int getAlpha() { return 0; }
}
