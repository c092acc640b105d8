package app.layout;

/**
 * The element reader of the WordML import (ServiceRegistry's elementReader, ServiceLocator's cacheStore):
 * built from the hyperlink reader and the smart-tag reader, which keep a back-reference to it, and given the
 * tracked-change handler after construction. The run readers of SectionContentHandler take it. It is the
 * context the smart-tag reader keeps (WordTags.context), the hyperlink reader's content handler
 * (HyperlinkElement.handler) and the simple field's (ContextHolder.fieldReader); ServiceLocator sets both to it.
 */
public class CacheStore extends FrameVisitor implements TagContext, ContentHandler {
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

    /**
     * Reads the content of the element at the reader (a w:hyperlink, whose attributes HyperlinkElement has read, or a
     * w:fldSimple, whose instr ContentParser has read) into the current node, where the field nodes bracket it. Its
     * children are a paragraph's content (r, fldSimple, bookmarkStart, ...), read as BodyHandler.read reads a w:p's:
     * each goes to the shared evaluator's readElementByType, and one it does not read is read as run content, as
     * readRunContent's own default case does (ins, del and the other wrappers of runs).
     */
    @Override
    public void read(ReadContext context) {
        XmlReader reader = context.getReader();
        String name = reader.getName();
        TextFormat format = new TextFormat();
        while (reader.nextChild(name, 0)) {
            if (!ServiceLocator.evaluator.readElementByType(context, format)) {
                ServiceLocator.evaluator.readRunContent(context, format, true);
            }
        }
    }
}
