package app.layout;

import app.codec.MathUtil;

/**
 * Rotation rules shared by the shape code.
 */
public final class RotationUtil {
    private RotationUtil() {
    }

    /**
     * True when a shape turned by the angle (degrees) lies on its side: the normalized angle is
     * in [45, 135) or [225, 315), so width and height swap on the page (as Shape.isRotatedQuarter).
     */
    public static boolean isSideways(float angle) {
        double a = MathUtil.normalizeAngle(angle);
        return a >= 45.0D && a < 135.0D || a >= 225.0D && a < 315.0D;
    }
}
