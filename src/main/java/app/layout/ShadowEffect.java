/*
 * Applies a transform that replaces a colour by the one with the opposite hue in HSL. It reports
 * depth 6 and writes a "comp" attribute under the given prefix.
 */
package app.layout;

import app.codec.Color2;
import app.codec.HslValue;
import app.codec.MessageFormatter;

public final class ShadowEffect extends BaseTransform {
    @Override
    public final Color2 applyStyle(Color2 color) {
        HslValue hsl = new HslValue(color);
        // Rotate the hue by half a turn, wrapping around 1.0.
        double hue = hsl.hue + 0.5;
        // Example: hue 0.75 becomes 1.25 and wraps to 0.25, and hue 0.2 becomes 0.7. A hue of
        // exactly 0.5 becomes 1.0, which the > test leaves unwrapped.
        hsl.setHue(hue > 1.0 ? hue - 1.0 : hue);
        return hsl.toColor();
    }

    @Override
    public final int getDepth() {
        return 6;
    }

    @Override
    public final void setProperty(String str, XmlWriter writer) {
        writer.writeAttribute(MessageFormatter.format("{0}:comp", str), null);
    }

    @Override
    public final EditContext newInstance() {
        return new ShadowEffect();
    }
}
