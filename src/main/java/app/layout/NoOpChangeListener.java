package app.layout;

/**
 * A merge listener whose merge ignores both nodes and does nothing.
 */
public final class NoOpChangeListener implements MergeListener {
    @Override
    public final void merge(DocumentNode editNode, DocumentNode editNode2) {
    }
}
