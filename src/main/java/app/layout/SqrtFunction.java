package app.layout;

/**
 * Square root of the absolute value, so apply(-9) and apply(9) both return 3.
 */
public final class SqrtFunction implements DoubleFunction {
    @Override
    public final double apply(double d) {
        return Math.sqrt(Math.abs(d));
    }
}
