// Stand-in: the reader of a block-level structured document tag (BodyReader, element 18); here nothing is read (neutral results: the context left as it is).
package app.layout;

public class SdtBlockReader {
    public SheetIndex sheetIndex;
    public int kind;
    public RowProperties rowProperties;

    public SdtBlockReader(SheetIndex sheetIndex, int kind, RowProperties rowProperties) {
        this.sheetIndex = sheetIndex;
        this.kind = kind;
        this.rowProperties = rowProperties;
    }

    public void process(ReadContext context) {
    }
}
