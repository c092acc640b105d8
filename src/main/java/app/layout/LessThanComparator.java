package app.layout;

/**
 * Compares using less-than.
 */
public final class LessThanComparator extends BaseComparator {

    @Override
    public final int getOperator()
    {
        // Code 6 identifies the less-than operator.
        return 6;
    }

    @Override
    public final AbstractValue evaluate(FormattedNumberValue left, FormattedNumberValue right)
    {
        // The comparison is strict, so equal values give false.
        return new BooleanValue(left.value < right.value);
    }
}
