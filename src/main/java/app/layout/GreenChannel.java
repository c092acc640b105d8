/*
 * Colour transform at depth 9 that replaces the green channel with value scaled to 0–255 and keeps
 * alpha, red and blue; e.g. value 1.0 gives green 255. It is serialized under the name "green".
 */
package app.layout;

import app.codec.Color2;
import app.codec.MathUtil;

public final class GreenChannel extends BaseTransform {
    @Override
    public final int getDepth() {
        return 9;
    }

    @Override
    public final EditContext newInstance() {
        return new GreenChannel();
    }

    @Override
    public final Color2 applyStyle(Color2 colour) {
        return new Color2(colour.getAlpha(), colour.getRed(), MathUtil.round(this.value * 255.0d), colour.getBlue());
    }

    @Override
    public final void setProperty(String value, XmlWriter writer) {
        BaseTransform.writeValue("green", value, this.value, writer);
    }
}
