package app.layout;

/**
 * A handler for the nodes of one kind met while content is copied; removeChild takes such a node
 * out of the copy.
 */
public abstract class KindHandler {
    public int kind;

    public KindHandler(int kind) {
        this.kind = kind;
    }

    public abstract void removeChild(DocumentNode child);

    /** A node added under a parent (TocField.ElementRemover passes on to it what it does not skip). */
    // Stand-in: what the base does with the addition no caller shows; it does nothing.
    public void onAdd(DocumentNode parent, DocumentNode child) {
    }
}
