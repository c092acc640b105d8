// Stand-in: the reader of a structured document tag around table row content (BodyReader, element 19: when it reads nothing, the element is wrapped in an empty paragraph); here nothing is read (neutral results: the context left as it is).
package app.layout;

public class SdtReader {
    public SheetIndex sheetIndex;
    public int kind;
    public RowProperties rowProperties;

    public SdtReader(SheetIndex sheetIndex, int kind, RowProperties rowProperties) {
        this.sheetIndex = sheetIndex;
        this.kind = kind;
        this.rowProperties = rowProperties;
    }

    public void process(ReadContext context) {
    }
}
