package app.layout;

/**
 * The body reader of the WordML import (ServiceRegistry's bodyReader, ServiceLocator's sheetBridge): built
 * on the run reader and the element reader; SectionContentHandler, the dependency tracker and the evaluator
 * take it. It is the evaluator's section reader (ContentParser reads a nested paragraph with it).
 */
public class BodyHandler extends SectionHandler {
    public CellCache runReader;
    public CacheStore elementReader;

    public BodyHandler(CellCache runReader, CacheStore elementReader) {
        this.runReader = runReader;
        this.elementReader = elementReader;
    }

    /**
     * Reads the w:p at the reader into a paragraph appended to the current node, and leaves the current node as it
     * found it, the paragraph its last child: ContentParser takes that last child as the paragraph just read (readGroup,
     * its p case in a content control). The paragraph is made and entered as ContentParser's body case makes and
     * enters one, and closed as it closes one (closeUpTo(8)). Its content children are the content reader's
     * (ContentParser.elementNames: r, hyperlink, bookmarkStart, fldSimple, ...): each goes to the shared evaluator's
     * readElementByType with the paragraph's run format, and one it does not read is read as run content, as
     * readRunContent's own default case does (ins, del and the other wrappers of runs so).
     */
    @Override
    public boolean read(ReadContext context) {
        XmlReader reader = context.getReader();
        String name = reader.getName();
        ElementContext paragraph = new ElementContext(context.getDocument());
        context.currentNode.appendChild(paragraph);
        context.currentNode = paragraph;
        TextFormat format = new TextFormat();
        boolean endsSection = false;
        while (reader.nextChild(name, 0)) {
            if ("pPr".equals(reader.getName())) {
                // A sectPr here makes this paragraph the last of its section and holds that section's properties
                // (the evaluator's sectPr case). Stand-in: no file shows the reader of the other children (the
                // paragraph's format, its mark's run properties); they are passed over.
                while (reader.nextChild("pPr", 0)) {
                    if ("sectPr".equals(reader.getName())) {
                        ServiceLocator.evaluator.readElementByType(context, format);
                        endsSection = true;
                    } else {
                        reader.skip();
                    }
                }
            } else if (!ServiceLocator.evaluator.readElementByType(context, format)) {
                ServiceLocator.evaluator.readRunContent(context, format, true);
            }
        }
        context.closeUpTo(8);
        return endsSection;
    }
}
