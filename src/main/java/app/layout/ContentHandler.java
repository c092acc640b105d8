package app.layout;

/**
 * Reads the content of the element the reader stands on into the reader context's current node
 * (HyperlinkElement hands it a w:hyperlink, ContentParser a w:fldSimple, and each brackets what it adds). ServiceLocator
 * wires the import's element reader (CacheStore) in as the hyperlink reader's handler and the simple field's reader.
 */
public interface ContentHandler {
    void read(ReadContext context);
}
