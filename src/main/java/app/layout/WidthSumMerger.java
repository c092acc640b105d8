package app.layout;

/**
 * Combines two values by summing them, keeping the larger number of decimals.
 */
public final class WidthSumMerger extends BaseComparator {
    @Override
    public final int getOperator() {
        return 4;
    }

    @Override
    public final AbstractValue evaluate(FormattedNumberValue operand1, FormattedNumberValue r) {
        // The sum keeps the larger decimal count: 1.5 (1 decimal) plus 2.25 (2 decimals) gives
        // 3.75 with 2 decimals.
        int decimals = Math.max(operand1.decimals, r.decimals);
        return FormattedNumberValue.ofPair(operand1, r, operand1.value + r.value, decimals);
    }
}
