package app.layout;

/**
 * The element reader of the WordML import (ServiceRegistry's elementReader, ServiceLocator's cacheStore):
 * built from the hyperlink reader and the smart-tag reader, which keep a back-reference to it, and given the
 * tracked-change handler after construction. The run readers of SectionContentHandler take it. It is the
 * context the smart-tag reader keeps (WordTags.context).
 */
public class CacheStore extends FrameVisitor implements TagContext {
    public HyperlinkElement hyperlinkReader;
    public WordTags tagReader;
    /** The tracked-change handler, installed after construction. */
    public RPrChangeHandler changeHandler;

    public CacheStore(HyperlinkElement hyperlinkReader, WordTags tagReader) {
        this.hyperlinkReader = hyperlinkReader;
        this.tagReader = tagReader;
    }

    // Stand-in: ServiceLocator hands the element reader to the instruction handler (ContextHolder.state) as the hooks of the read contexts; what it does on entering and leaving one shows nowhere, so nothing is done.
    @Override
    public void onEnter(ReadContext context) {
    }

    @Override
    public void onExit(ReadContext context) {
    }
}
