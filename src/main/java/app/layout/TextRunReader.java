package app.layout;

/**
 * Reads a w:sdt element of a section's content (SectionContentHandler, case 20; a cell's too, whose children
 * ElementHandlers.rowHandler hands that handler) at the level it is given (2, block: ContentControl.markupLevel). Its
 * w:sdtContent holds block-level content (ECMA-376 17.5.2), so its children go to the section content handler into the
 * current node, as a cell's do (ServiceLocator.recalcQueue).
 */
// Stand-in: the control itself (node type 28, ContentControl, which no file makes) and its w:sdtPr and w:sdtEndPr are not read.
public final class TextRunReader {
    public CacheStore store;
    public int level;

    public TextRunReader(CacheStore store, int level) {
        this.store = store;
        this.level = level;
    }

    public void read(ReadContext context) {
        XmlReader reader = context.getReader();
        while (reader.nextChild("sdt", 0)) {
            if ("sdtContent".equals(reader.getLocalName())) {
                while (reader.nextChild("sdtContent", 0)) ServiceLocator.recalcQueue.onStart(context);
            }
        }
    }
}
