package app.codec;

/** Number tests of the engine. */
public final class NumberUtil {
    private NumberUtil() {
    }

    /** True for a finite whole number: 3.0 is, 3.5 and infinity are not. */
    public static boolean isInteger(double value) {
        return !Double.isInfinite(value) && value == Math.rint(value);
    }

    public static boolean isEven(int value) {
        return (value & 1) == 0;
    }
}
