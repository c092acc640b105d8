/*
 * Stores an alpha fraction in the inherited value field and turns it into an opacity byte on
 * colors. invert reflects the fraction, and setProperty writes it under the name alpha after
 * rounding through MathUtil2.roundTo.
 */
package app.layout;

import app.codec.Color2;
import app.codec.DefaultRange;
import app.codec.MathUtil;
import app.codec.MathUtil2;

public final class AlphaModifier extends BaseTransform implements ColorTransform
{
    @Override
    public final void invert()
    {
        // Reflects the fraction around one half. For example, 0.25 becomes 0.75, and a value
        // inside 0 to 1 stays inside that range.
        this.value = 1.0D - this.value;
    }

    @Override
    public final Color2 applyStyle(Color2 color)
    {
        // Scales the fraction to a byte, so 0.5 gives round(127.5) and 1.0 gives 255.
        return new Color2(MathUtil.round(this.value * 255.0D), color);
    }

    @Override
    public final void setProperty(String prefix, XmlWriter xmlWriter)
    {
        double value = this.value;
        DefaultRange range = ColorStopUtil.defaultRange;
        BaseTransform.writeValue("alpha", prefix, MathUtil2.roundTo(value, 5, 1), xmlWriter);
    }

    @Override
    public final int getDepth()
    {
        return 0;
    }

    @Override
    public final EditContext newInstance()
    {
        return new AlphaModifier();
    }
}
