package app.layout;

public final class ArgumentAccessor extends AxisOptions implements AxisParams
{
    @Override
    public final Axis2 toOperand() {
        return Constants.createOperand((Integer) this.arguments.get(1));
    }

    @Override
    public final Axis2 toOperandPair() {
        // The pair takes argument 1 first and argument 0 second; both must be Integer.
        return Constants.createOperandPair((Integer) this.arguments.get(1), (Integer) this.arguments.get(0));
    }

    @Override
    public final int getArity() {
        return 5;
    }
}
