package app.layout;

/**
 * Base of the frame tree (FrameNode) and of the layout parts (Part): each node has an owner frame
 * through which the document root is reached, user data and dirty flags that changes set.
 */
public abstract class TreeNode {
    public FrameNode owner;
    public Object userData;
    public int dirtyFlags;

    /** Marks node dirty with the given flag bits; a null node is ignored. */
    public static void markDirty(TreeNode node, int flags) {
        if (node != null) {
            node.markDirty(flags);
        }
    }

    /** Marks node and every owner above it with the given flag bits. */
    public static void markChanged(TreeNode node, int flags) {
        for (TreeNode n = node; n != null; n = n.owner) {
            n.markDirty(flags);
        }
    }

    public void markDirty(int flags) {
        this.dirtyFlags |= flags;
    }

    /** The document this node is, or null; the document root answers itself. */
    public LayoutNode getSelf() {
        return null;
    }

    /** The document root: this node when it is one, else the root of its owner. */
    public LayoutNode getRoot() {
        LayoutNode self = this.getSelf();
        if (self != null) {
            return self;
        }
        return this.owner == null ? null : this.owner.getRoot();
    }

    /** The layout context of the document this node belongs to: its root's (LayoutNode keeps it). */
    public DocumentLayouter getContext() {
        LayoutNode root = this.getRoot();
        return root == null ? null : root.getContext();
    }

    /**
     * The frame that hosts this node: its owner, unless that is the document root (a detached
     * span is left owned by the root, so it has no host).
     */
    public FrameNode getHost() {
        return this.owner == null || this.owner.getSelf() != null ? null : this.owner;
    }

    /** True while the node belongs to a document. */
    public boolean isActive() {
        return this.getRoot() != null;
    }

    /** The frame that owns this node (the document root for a detached span), or null. */
    public FrameNode getOwner() {
        return this.owner;
    }

    public void setOwner(FrameNode owner) {
        this.owner = owner;
    }

    public void setUserData(Object userData) {
        this.userData = userData;
    }

    /** Told of a change in the tree; nodes that cache measurements override it. */
    public void onChange(FormulaError change) {
    }
}
