package app.layout;

/** Scaling of lengths (ArcPainter scales a style's line width by the pixel size). */
public final class ScaleOps {
    private ScaleOps() {
    }

    public static float scale(float value, float factor) {
        return value * factor;
    }
}
