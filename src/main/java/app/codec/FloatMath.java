package app.codec;

/** Float helpers for values stored as 16.16 fixed point in font and drawing records. */
public final class FloatMath {
    private FloatMath() {
    }

    /** A 16.16 fixed-point value as a float (65536 is 1.0), as crop insets are read. */
    public static float fromFixedPoint(int value) {
        return value / 65536f;
    }
}
