package app.layout;

import app.codec.Color2;
import app.codec.HslValue;

/**
 * A DrawingML tint or shade: the colour's luminance moved toward white (tint) or black (shade), so that
 * value 1.0 leaves the colour as it is. Like lumMod (LumModTransform) it works on the HSL luminance and keeps
 * alpha. ChartRenderer makes one for each series variant of a chart style (StyleConstants.tint/shade).
 */
public abstract class LuminanceModifier extends BaseTransform {
    /** The new luminance for the old one (0 black, 1 white). */
    public abstract double adjust(double luminance);

    @Override
    public final Color2 applyStyle(Color2 color) {
        HslValue hsl = new HslValue(color);
        hsl.setLuminance(adjust(hsl.luminance));
        return new Color2(color.getAlpha(), hsl.toColor());
    }
}
