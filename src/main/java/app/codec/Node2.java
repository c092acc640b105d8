package app.codec;

/** A group: its children drawn under its transform and clip. */
public class Node2 extends Container2 implements Status {
    public Matrix2 transform;
    public Flag clip;

    @Override
    public Matrix2 getTransform() {
        return transform;
    }

    @Override
    public Flag getClip() {
        return clip;
    }

    @Override
    public Object accept(Object visitor) {
        ((NodeVisitor) visitor).visitGroup(this);
        return null;
    }
}
