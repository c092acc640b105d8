package app.layout;

/**
 * The reader of a row-level w:customXml (BodyReader, element 19: a w:customXml among a table's rows; when it reads
 * nothing, the element is wrapped in an empty paragraph) at the level it is given (3, row: ContentControl.markupLevel).
 * After its w:customXmlPr it holds rows (ECMA-376 17.5.1), so those children go through BodyReader's dispatch with the
 * table's row properties, as SdtBlockReader reads a w:sdtContent's.
 */
// Stand-in: no custom XML node is made (node type 27 is made by no file) and the w:customXmlPr is not read.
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
        XmlReader reader = context.getReader();
        while (reader.nextChild("customXml", 0)) {
            if (!"customXmlPr".equals(reader.getLocalName())) BodyReader.processElement(context, rowProperties);
        }
    }
}
