/*
 * Wraps a double as a CSS value of kind 3. The double is returned as the numeric value and written
 * through AlignmentUtil.formatNumber.
 */
package app.layout;

import app.codec.AlignmentUtil;

/// Represents a numeric CSS value

public class NumberValue extends CssValue {
    public double value;

    @Override
    public final void appendTo(StringBuilder sb)
    {
        String str = AlignmentUtil.formatNumber(value);
        if (str == null)
        {
            // When formatting yields null, nothing is appended and the builder is left unchanged.
            return;
        }
        sb.append(str);
    }

    public NumberValue(double value)
    {
        super(3, value);
        this.value = value;
    }

    @Override
    public final double getNumericValue()
    {
        return value;
    }
}
