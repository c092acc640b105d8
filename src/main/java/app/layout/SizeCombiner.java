package app.layout;

public final class SizeCombiner extends BaseComparator
{
    @Override
    public final AbstractValue evaluate(NumberValue2 a, NumberValue2 b) {
        // The product keeps the larger decimals count of its operands; 1 and 2 give 2.
        int s = Math.max(a.decimals,b.decimals);
        return NumberValue2.ofPair(a,b,a.value *b.value,s);
    }

    @Override
    public final int getOperator() { return 3; }
}
