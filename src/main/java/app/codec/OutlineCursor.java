package app.codec;

/** A walk over the document's outline tree, from its root node (first). */
public final class OutlineCursor {
    public final TreeNode<Outline> root;
    public TreeNode<Outline> first;

    public OutlineCursor(TreeNode<Outline> root) {
        this.root = root;
        this.first = root;
    }
}
