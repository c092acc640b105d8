package app.layout;

public final class MinMaxOperator  extends BaseComparator
{
    @Override
    public final AbstractValue evaluate(FormattedNumberValue a, FormattedNumberValue b)
    {
        // The result value is a minus b, not a minimum or maximum; it takes the larger of the two
        // decimal counts.
        int newFormatId = Math.max(a.decimals, b.decimals);
        return FormattedNumberValue.ofPair(a, b, a.value - b.value, newFormatId);
    }

    @Override
    public final int getOperator()
    {
        return 4;
    }
}
