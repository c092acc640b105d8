package app.layout;

import app.codec.Color2;
import app.codec.MathUtil;

public final class BlueModifier extends BaseTransform {

    @Override
    public final Color2 transformColor(Color2 color) {
        // Only blue is scaled; alpha, red and green pass through. For example, blue 200 with scale
        // 0.5 becomes 100 before toComponent.
        return new Color2(color.getAlpha(), color.getRed(), color.getGreen(), MathUtil.toComponent(color.getBlue() * scale));
    }

    @Override
    public final void writeTo(String value, XmlWriter writer) {
        BaseTransform.writeTransform("blueMod", value, scale, writer);
    }

    @Override
    public final int getTypeCode() {
        return 4;
    }

    @Override
    public final BaseTransform copyTransform() {
        return new BlueModifier();
    }
}
