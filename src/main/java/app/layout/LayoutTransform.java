package app.layout;

import app.codec.Matrix2;

/**
 * What a group hands down to the shapes in it while the shape layout runs: the transform into
 * the group's space, the scale of its child coordinates and the rotation (degrees) accumulated
 * from the groups above. A top-level shape starts from the identity, scale 1 and no rotation.
 */
public final class LayoutTransform {
    public Matrix2 transform;
    public float scaleX;
    public float scaleY;
    public float offset;

    public LayoutTransform() {
        this(new Matrix2(), 1.0f, 1.0f, 0.0f);
    }

    public LayoutTransform(Matrix2 transform, float scaleX, float scaleY, float offset) {
        this.transform = transform;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.offset = offset;
    }
}
