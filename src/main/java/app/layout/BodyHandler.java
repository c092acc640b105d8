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

    // Stand-in: reading a paragraph (and telling whether it ended a section, SectionContentHandler) is not done here yet.
    @Override
    public boolean read(ReadContext context) {
        return false;
    }
}
