package app.layout;

/** The adapter a layout node makes for itself on request (LayoutNode5.createAdapter makes it once with the node and keeps it; a copy of the node gets its own). */
public final class CacheTask extends StoryElement {
    public final LayoutNode5 node;

    public CacheTask(LayoutNode5 node) {
        this.node = node;
    }
}
