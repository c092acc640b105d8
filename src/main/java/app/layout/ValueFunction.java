package app.layout;

public final class ValueFunction extends AxisOptions implements OperandSource
{
    @Override
    public final Axis2 getValue() {
        return table.findByIndex((Integer)arguments.getArg(1));
    }

    @Override
    public final Axis2 getResult() {
        // Arguments go in the order 1, then 0.
        return table.findByIndexPair((Integer)arguments.getArg(1), (Integer)arguments.getArg(0));
    }

    @Override
    public final int getType() {
        return 4;
    }

    public final BoxStyle getBoxStyle() {
        return (BoxStyle)arguments.getArg(26);
    }
}
