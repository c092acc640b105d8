package app.layout;

/**
 * The laid-out node of a tab (node type 12803): queued with the line's text and drawn by
 * TextLineRenderer as an optional space marker, an optional tab mark and the leader fill.
 */
public final class BulletNode extends LaidOutTextNode {
    public BulletNode(Part source) {
        super(source, null);
    }

    @Override
    public final void accept(LayoutVisitor visitor) {
        visitor.visitBreak(this);
    }
}
