/*
 * Saturation transform that feeds the inherited value into a ColorMatrix built from the source
 * color, keeps the source alpha, and writes the same value under the attribute name "sat".
 */
package app.layout;

import app.codec.Color2;
import app.codec.ColorMatrix;

public final class SatConstraint extends BaseTransform
{
    @Override
    public final Color2 applyStyle(final Color2 src) {
        ColorMatrix wrapper = new ColorMatrix(src);
        wrapper.addTransform(value);

        return new Color2(src.getAlpha(), wrapper.build());
    }

    @Override
    public final void setProperty(String str, XmlWriter output) {
        writeValue("sat", str, value, output);
    }

    @Override
    public final EditContext newInstance() {
        return new SatConstraint();
    }

    @Override
    public final int getDepth() {
        return 23;
    }
}
