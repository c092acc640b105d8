/*
 * Copies a node by cloning it field for field. The clone then gets its own copies of the style
 * state and the attributes, a copy of the extra bounds only when there are any, and the entries
 * from getEntries.
 */
package app.layout;

public final class CopyableNode extends EntryHolder implements Cloneable {
    public int kind;
    public int flags;
    public CopyablePoint attributes;
    public DataCache styleState;
    public CopyablePoint extraBounds;

    public CopyableNode(int flags) {
        this.attributes = new CopyablePoint();
        this.flags = flags;
    }

    public final CopyableNode copy() {
        try {
            CopyableNode node = (CopyableNode) this.clone();
            node.styleState = this.styleState.copy();
            node.attributes = this.attributes.copy();
            // When extraBounds is null, the clone keeps the null it received from clone().
            if (this.extraBounds != null) {
                node.extraBounds = this.extraBounds.copy();
            }
            node.entries = this.getEntries();
            return node;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
