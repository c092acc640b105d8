/*
 * Comparison operator with code 6 that returns a BooleanValue telling whether the first number's
 * value is less than or equal to the second's.
 */
package app.layout;

public final class LessEqualOperator extends BaseComparator
{
    @Override
    public final AbstractValue evaluate(FormattedNumberValue a, FormattedNumberValue b)
    {
        boolean result = a.value <= b.value;
        return new BooleanValue(result);
    }

    @Override
    public final int getOperator()
    {
        return 6;
    }

}
