package app.codec;

/** Rounding helpers on doubles; round and roundHalfUp take halves away from zero. */
public class MathUtil2 {
    public static double ceil(double v) { return Math.ceil(v); }
    public static double floor(double v) { return Math.floor(v); }

    public static double round(double v) { return Math.signum(v) * Math.floor(Math.abs(v) + 0.5); }
    public static double roundHalfUp(double v) { return round(v); }

    /** Rounds to the given number of decimal digits, halves away from zero. */
    public static double round(double v, int digits) {
        if (Double.isNaN(v) || Double.isInfinite(v)) return v;
        return java.math.BigDecimal.valueOf(v).setScale(digits, java.math.RoundingMode.HALF_UP).doubleValue();
    }

    /** Rounds to the given decimal digits; mode 1 takes halves away from zero, any other mode to the even neighbour. */
    public static double roundTo(double v, int digits, int mode) {
        if (Double.isNaN(v) || Double.isInfinite(v)) return v;
        return java.math.BigDecimal.valueOf(v).setScale(digits, mode == 1 ? java.math.RoundingMode.HALF_UP : java.math.RoundingMode.HALF_EVEN).doubleValue();
    }

    /** The whole part, the fraction dropped toward zero. */
    public static double truncate(double v) { return v < 0 ? Math.ceil(v) : Math.floor(v); }

    /** -1, 0 or 1 as a float. */
    public static float sign(float v) { return Math.signum(v); }

    /** -1, 0 or 1. */
    public static int unitStep(float v) { return (int) Math.signum(v); }

    /** Degrees as a DrawingML angle (60000ths of a degree), rounded to the given decimal digits. */
    public static double toAngle(double degrees, int digits) { return round(degrees * 60000.0, digits); }


    // Stand-in: converting a length to device units (WmfRecordPlayer.drawText, when the font provider does not use them) is not written; the length is passed through.
    public static float toDeviceUnits(float value) { return value; }
}
