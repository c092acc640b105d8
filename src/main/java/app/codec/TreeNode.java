/*
 * Mutable tree node with a parent link, depth, ordered children, a visit flag and an index.
 */
package app.codec;

import java.util.ArrayList;

public final class TreeNode<T> {
    public T value;
    public TreeNode<T> parent;
    public int depth;
    public ArrayList<TreeNode<T>> children = new ArrayList<>();
    public boolean visited;
    public int index;

}
