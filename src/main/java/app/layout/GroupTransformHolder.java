package app.layout;

/**
 * The transform of a group shape: its own offset, size, rotation and flip, and the child coordinate
 * space (DrawingML chOff/chExt) its children are placed in.
 */
public class GroupTransformHolder extends TransformHolder {
    public double localX;
    public double localY;
    public double localWidth;
    public double localHeight;

    @Override
    public GroupTransformHolder copy() {
        return (GroupTransformHolder) super.copy();
    }

    /** Child units to the group's own: ext over chExt (1 while the child space has no size). */
    @Override
    public float getScaleX() {
        return localWidth == 0 ? 1f : (float) (width / localWidth);
    }

    @Override
    public float getScaleY() {
        return localHeight == 0 ? 1f : (float) (height / localHeight);
    }
}
