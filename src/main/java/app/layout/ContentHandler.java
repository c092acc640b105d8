package app.layout;

/**
 * Reads the content of the element the reader stands on into the reader context's current node
 * (HyperlinkElement hands it a w:hyperlink and brackets what it adds). ServiceLocator wires the import's
 * element reader (CacheStore) in as the hyperlink reader's handler (CacheStore.read).
 */
public interface ContentHandler {
    void read(ReadContext context);
}
