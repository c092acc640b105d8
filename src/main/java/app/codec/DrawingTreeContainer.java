package app.codec;

import java.util.ArrayList;

/** A node that holds other nodes, in drawing order. */
public class DrawingTreeContainer extends DocumentStream2 {
    public final ArrayList<DocumentStream2> children = new ArrayList<>();

    /** Appends the child and makes this its parent; the child's old parent keeps its list. */
    public void addChild(DocumentStream2 child) {
        children.add(child);
        child.parent = this;
    }
}
