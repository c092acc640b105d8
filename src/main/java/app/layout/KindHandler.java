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
}
