package app.layout;

/**
 * The reader of a row-level structured document tag (BodyReader, element 18: a w:sdt among a table's rows) at the level
 * it is given (3, row: ContentControl.markupLevel). Its w:sdtContent holds rows (ECMA-376 17.5.2), so its children go
 * through BodyReader's dispatch with the table's row properties, as BodyReader reads an unlisted container's.
 */
// Stand-in: the control itself (node type 28, ContentControl, which no file makes) and its w:sdtPr and w:sdtEndPr are not read.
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
        XmlReader reader = context.getReader();
        while (reader.nextChild("sdt", 0)) {
            if ("sdtContent".equals(reader.getLocalName())) BodyReader.processSequence(context, rowProperties);
        }
    }
}
