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
}
