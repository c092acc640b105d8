package app.codec;

/** The picture's two offsets (its property bag's getOffsetY and getOffsetX; 0.5 on both is the default, no annotation). */
public class OffsetAnnotation extends Annotation {
    public final float offsetY;
    public final float offsetX;

    public OffsetAnnotation(float offsetY, float offsetX) {
        this.offsetY = offsetY;
        this.offsetX = offsetX;
    }
}
