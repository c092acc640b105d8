package app.codec;

import java.util.ArrayList;

/**
 * Plain mutable node. The children list starts empty rather than null.
 */
public final class TreeNode {
    public Object value;
    public TreeNode parent;
    public int depth;
    public ArrayList<TreeNode> children = new ArrayList<>();
    public boolean visited;
    public int index;

}
