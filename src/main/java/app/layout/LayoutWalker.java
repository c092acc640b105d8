package app.layout;

import app.codec.GeometryUtil;

/**
 * Walks laid-out nodes from a start node and hands them in order to a LayoutVisitor
 * (ParagraphWalker walks the runs of one line slot).
 */
public abstract class LayoutWalker {
    public Part node;

    public LayoutWalker(Part node) {
        this.node = node;
    }

    public abstract void accept(LayoutVisitor visitor);

    /** Where the walked part starts, in points, from the offset the walk was given. */
    public abstract float getCursorX();

    public abstract float getCursorY();

    /** The packed point (GeometryUtil.pack) the walked part's nodes are placed from. */
    public long getOrigin() {
        return GeometryUtil.pack(getCursorX(), getCursorY());
    }

    public float getLeft() {
        return getCursorX();
    }

    public float getTop() {
        return getCursorY();
    }

    /** The walked part's size in points (the part measures in thousandths). */
    public float getWidth() {
        return this.node.getWidth() / 1000.0F;
    }

    public float getHeight() {
        return this.node.getHeight() / 1000.0F;
    }
}
