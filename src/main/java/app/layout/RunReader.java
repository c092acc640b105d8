package app.layout;

/**
 * Reads a w:customXml element of a section's content (SectionContentHandler, case 21; a cell's too, through
 * ElementHandlers.rowHandler) at the level it is given (2, block: ContentControl.markupLevel). After its w:customXmlPr it
 * holds block-level content (ECMA-376 17.5.1), so those children go to the section content handler into the current
 * node, as TextRunReader reads a w:sdtContent's.
 */
// Stand-in: no custom XML node is made (node type 27 is made by no file) and the w:customXmlPr is not read.
public final class RunReader {
    public CacheStore store;
    public int level;

    public RunReader(CacheStore store, int level) {
        this.store = store;
        this.level = level;
    }

    public void read(ReadContext context) {
        XmlReader reader = context.getReader();
        while (reader.nextChild("customXml", 0)) {
            if (!"customXmlPr".equals(reader.getLocalName())) ServiceLocator.recalcQueue.onStart(context);
        }
    }
}
