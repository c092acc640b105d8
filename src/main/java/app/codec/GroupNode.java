package app.codec;

/** A group: its children drawn under its transform and clip. */
public class GroupNode extends DrawingTreeContainer implements Status {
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

    /** Replaces the children by the given nodes, in order (TextBlock puts a flattened tree's nodes here). */
    public void setNodes(java.util.List<DocumentStream2> nodes) {
        children.clear();
        for (DocumentStream2 node : nodes) {
            addChild(node);
        }
    }

    @Override
    public Object accept(Object visitor) {
        ((NodeVisitor) visitor).visitGroup(this);
        return null;
    }
}
