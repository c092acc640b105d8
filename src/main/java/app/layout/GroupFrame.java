package app.layout;

import app.codec.Matrix2;

/**
 * The placement a group shape hands its children: the accumulated transform, the two scale values
 * and the accumulated rotation (extent). The default is the identity placement of a top-level group.
 */
public final class GroupFrame {
    public final Matrix2 transform;
    public final float scaleX;
    public final float scaleY;
    public final float extent;

    public GroupFrame() {
        this(new Matrix2(), 1.0f, 1.0f, 0.0f);
    }

    public GroupFrame(Matrix2 transform, float scaleX, float scaleY, float extent) {
        this.transform = transform;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.extent = extent;
    }
}
