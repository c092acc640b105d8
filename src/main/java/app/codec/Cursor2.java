package app.codec;

/** A walk over the document's outline tree, from its root node (first). */
public final class Cursor2 {
    public final TreeNode<Outline> root;
    public TreeNode<Outline> first;

    public Cursor2(TreeNode<Outline> root) {
        this.root = root;
        this.first = root;
    }
}
