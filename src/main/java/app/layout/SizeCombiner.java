/*
 * Multiplies two formatted numbers and keeps the larger decimal count: 1.5 (1) times 2.25 (2)
 * gives 3.375 with 2.
 */
package app.layout;

public final class SizeCombiner extends BaseComparator
{
    @Override
    public final AbstractValue evaluate(FormattedNumberValue a, FormattedNumberValue b) {
        int s = Math.max(a.decimals,b.decimals);
        return FormattedNumberValue.ofPair(a,b,a.value *b.value,s);
    }

    @Override
    public final int getOperator() { return 3; }
}
