// Stand-in: scale factor of a cropped picture side (LabelUtil: the side's size, its stretch and the two crop values; the larger factor keeps its side); no crop arithmetic here (neutral result: 1, no scaling).
package app.layout;

public final class CropUtil {
    private CropUtil() {
    }

    public static double scaleFactor(double size, double stretch, int cropStart, int cropEnd) {
        return 1d;
    }
}
