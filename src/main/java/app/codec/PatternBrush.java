package app.codec;

/** A WMF brush that paints with a bitmap pattern: the pattern's bitmap bits. */
public class PatternBrush extends ShapeStyleBase {
    public final byte[] bits;

    public PatternBrush(byte[] bits) {
        this.bits = bits;
    }
}
