package app.layout;

import java.util.ArrayList;

/**
 * A frame with children, kept as a doubly linked list from firstChild to lastChild; each child
 * points back at this node as its parent and owner.
 */
public abstract class ParentFrameNode extends FrameNode {
    public FrameNode firstChild;
    public FrameNode lastChild;
    // Stand-in: the node's outer box (FloatingBlockLayout takes a chain widget's, a TableRowNode, and that box's own, the frame element whose border width it reads); no file sets it, so that read throws, but adjustX has no caller (Metrics declares it, no file calls it).
    public Object outer;

    public ParentFrameNode() {
    }

    /** Links child between previous and next (either may be null: at the front or the end). */
    public void onChildInserted(FrameNode previous, FrameNode next, FrameNode child) {
        if (child.parent != null) {
            child.parent.removeChild(child);
        }
        child.parent = this;
        child.owner = this;
        child.previousSibling = previous;
        child.nextSibling = next;
        if (previous != null) {
            previous.nextSibling = child;
        } else {
            this.firstChild = child;
        }
        if (next != null) {
            next.previousSibling = child;
        } else {
            this.lastChild = child;
        }
    }

    /** Appends child after the last child. */
    public void onChildAdded(FrameNode child) {
        this.linkLast(child);
    }

    private void linkLast(FrameNode child) {
        if (child.parent != null) {
            child.parent.removeChild(child);
        }
        child.parent = this;
        child.owner = this;
        child.previousSibling = this.lastChild;
        child.nextSibling = null;
        if (this.lastChild != null) {
            this.lastChild.nextSibling = child;
        } else {
            this.firstChild = child;
        }
        this.lastChild = child;
    }

    /** Unlinks child; its sibling links are cleared. */
    public void removeChild(FrameNode child) {
        if (child.previousSibling != null) {
            child.previousSibling.nextSibling = child.nextSibling;
        } else {
            this.firstChild = child.nextSibling;
        }
        if (child.nextSibling != null) {
            child.nextSibling.previousSibling = child.previousSibling;
        } else {
            this.lastChild = child.previousSibling;
        }
        child.parent = null;
        child.previousSibling = null;
        child.nextSibling = null;
    }

    /** Queues layout work: the layout root (LayoutNode) keeps the one queue, so a node hands it on to its root. */
    public void enqueue(Object source, LayoutRequestNode request) {
        LayoutNode root = this.getRoot();
        if (root != null) {
            root.enqueue(source, request);
        }
    }

    /** Forgets what the node worked out; a node that keeps nothing has nothing to forget. */
    public void reset() {
    }

    /** The children in order; with a type given, only the children of that type. */
    public ArrayList<FrameNode> getChildren(Class<?> type) {
        ArrayList<FrameNode> children = new ArrayList<>();
        for (FrameNode child = this.firstChild; child != null; child = child.nextSibling) {
            if (type == null || type.isInstance(child)) {
                children.add(child);
            }
        }
        return children;
    }

    /** A copy without children: the children are not copied along. */
    @Override
    public FrameNode copyDetached() {
        ParentFrameNode copy = (ParentFrameNode) super.copyDetached();
        copy.firstChild = null;
        copy.lastChild = null;
        return copy;
    }

    // Stand-in: re-attaching the children's parts and refreshing after a change (ChainWidget overrides both, TableRowNode update()); a plain container has nothing to redo.
    public void refreshSlots() {}

    public void update() {}

    // Stand-in: a child this node will not take (LayoutNode overrides it and throws); no file calls it, so a plain container does nothing.
    public void rejectChild(FrameNode child) {}
}
