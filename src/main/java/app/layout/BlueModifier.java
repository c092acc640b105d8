/*
 * Builds a color that keeps alpha, red and green and replaces blue with its product with the value
 * field, converted by MathUtil.toComponent. It writes that field under the name blueMod, reports
 * depth 4 and creates fresh instances of its own class.
 */
package app.layout;

import app.codec.Color2;
import app.codec.MathUtil;

public final class BlueModifier extends BaseTransform {

    @Override
    public final Color2 applyStyle(Color2 color) {
        return new Color2(color.getAlpha(), color.getRed(), color.getGreen(), MathUtil.toComponent(color.getBlue() * value));
    }

    @Override
    public final void setProperty(String value, XmlWriter writer) {
        BaseTransform.writeValue("blueMod", value, this.value, writer);
    }

    @Override
    public final int getDepth() {
        return 4;
    }

    @Override
    public final EditContext newInstance() {
        return new BlueModifier();
    }
}
