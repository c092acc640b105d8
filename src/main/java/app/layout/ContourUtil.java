// Stand-in: normalizes a wrap contour built from paths (TextWrapper); no change here (neutral result: the contour left as it is).
package app.layout;

public final class ContourUtil {
    private ContourUtil() {
    }

    public static void normalize(PointRing contour) {
    }
}
