package app.codec;

/** A gradient paint over bounds, from startColor to endColor, placed by transform. */
public class ShadingPaint extends Drawable implements Transformed {
    public Rectangle bounds;
    public Color2 startColor;
    public Color2 endColor;
    public Matrix2 transform;
    public int fillMode;
    /** The gradient's colour stops, when it has more than the start and end colours. */
    public ColorStop[] stops;

    public ShadingPaint(Rectangle bounds, Color2 startColor, Color2 endColor) {
        this.bounds = bounds;
        this.startColor = startColor;
        this.endColor = endColor;
        this.kind = 3;
    }

    public Matrix2 getTransform() {
        return ensureTransform();
    }

    /** The transform, an identity one set first when there is none, so a caller can multiply into it. */
    public Matrix2 ensureTransform() {
        if (transform == null) {
            transform = new Matrix2();
        }
        return transform;
    }

    /** The transform, never null: a shading with no transform of its own is placed by an identity one. */
    @Override
    public Matrix2 getSource() {
        return ensureTransform();
    }
}
