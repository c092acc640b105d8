package app.layout;

/** Guide formula val: the operand itself. */
public final class LiteralValue implements DoubleFunction {
    @Override
    public final double apply(double value) {
        return value;
    }
}
