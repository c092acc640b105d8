package app.layout;

/**
 * A shared reader service of the WordML import built on the run reader and the run property reader
 * (ServiceLocator's sheetIndex): the structured-document-tag readers and every import context take it.
 */
public class SheetIndex {
    public CellCache runReader;
    public RunPropertyReader runPropertyReader;

    public SheetIndex(CellCache runReader, RunPropertyReader runPropertyReader) {
        this.runReader = runReader;
        this.runPropertyReader = runPropertyReader;
    }
}
