package app.layout;

/**
 * The DrawingML shade: value of the colour mixed with the rest of black. A 60% shade keeps 0.6 of the
 * colour's luminance: 0.5 becomes 0.3.
 */
public final class ShadeModifier extends LuminanceModifier {
    @Override
    public final double adjust(double luminance) {
        return luminance * this.value;
    }

    @Override
    public final void setProperty(String prefix, XmlWriter writer) {
        BaseTransform.writeValue("shade", prefix, this.value, writer);
    }

    /** The kinds follow the DrawingML transform names in order (lumMod 18, redMod 21, sat 23): shade 26, tint 27. */
    @Override
    public final int getDepth() {
        return 26;
    }

    @Override
    public final EditContext newInstance() {
        return new ShadeModifier();
    }
}
