package app.layout;

/**
 * The DrawingML tint: value of the colour mixed with the rest of white. A 10% tint keeps a tenth of the
 * colour's luminance and adds nine tenths of white: luminance 0.2 becomes 0.2 * 0.1 + 0.9 = 0.92.
 */
public final class TintModifier extends LuminanceModifier {
    @Override
    public final double adjust(double luminance) {
        return luminance * this.value + (1.0d - this.value);
    }

    @Override
    public final void setProperty(String prefix, XmlWriter writer) {
        BaseTransform.writeValue("tint", prefix, this.value, writer);
    }

    /** The kinds follow the DrawingML transform names in order (lumMod 18, redMod 21, sat 23): shade 26, tint 27. */
    @Override
    public final int getDepth() {
        return 27;
    }

    @Override
    public final EditContext newInstance() {
        return new TintModifier();
    }
}
