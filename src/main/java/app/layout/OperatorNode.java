package app.layout;

public final class OperatorNode extends BaseOperator implements OperandSource {

    @Override
    public final Axis2 toSingleBound() {
        return Constants.singleValue((Integer) this.operands.get(1));
    }

    @Override
    public final Axis2 toRangeBound() {
        // Operand 1 is passed before operand 0, against list order. Both operands must be Integer,
        // or the cast throws.
        return Constants.rangeValue((Integer) this.operands.get(1), (Integer) this.operands.get(0));
    }

    @Override
    public final int getTypeCode() {
        return 16;
    }
}
