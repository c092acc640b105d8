package app.layout;

import app.codec.BinaryInput;
import app.codec.MessageFormatter;

/**
 * The real version of src/main/java/app/layout/TableReader.java, measured in its place: it adds BodyReader's finishRow,
 * which names the excluded ElementNode.
 */
public final class TableReader {

    public TableData tableData;

    /**
     * Formats the value readHeader stored under key 31265.
     */
    public final String getFormattedId() {
        return MessageFormatter.format("i{0:d2}", (int) (((Integer) this.tableData.get(31265)).intValue() & 0xFFFFFFFFL));
    }
    public TableReader(BinaryInput in) {
        this.tableData = new TableData();




        readHeader(in);
    }
    private void readHeader(BinaryInput in) {
            in.readWord();
            in.readWord();
            // The 32-bit flag word is read unsigned, then narrowed to int.
            int syncOffset = (int) (in.readInt() & 0xFFFFFFFFL);

            TableParser tp = new TableParser(in, this.tableData);
            tp.flags = syncOffset;


            int field1 = tp.parseField(1, 4, 31999);
            int field2 = tp.parseField(2, 4, 31999);
            tp.parseField(4, 4, 31265);
            tp.parseField(8, 4, 31270);
            tp.parseField(16, 4, 31275);
            tp.parseField(32, 4, 31280);

            tp.parseField(64, 2, 31285);

            tp.parseField(128, 2, 31290);
            tp.parseField(512, 2, 31295);

            int field2048 = tp.parseField(2048, 4, 31999);
            int field4096 = tp.parseField(4096, 4, 31999);
            int field8192 = tp.parseField(8192, 4, 31999);
            int field16384 = tp.parseField(16384, 4, 31999);

            // The block reads take values returned by the earlier field reads, so those fields
            // must be read first.
            tp.readBlock(1, field1, 31300);
            tp.readBlock(2, field2, 31305);

            tp.parseSimple(256, 31026);
            tp.readBlock(2048, field2048, 31310);
            tp.readBlock(4096, field4096, 31315);
            tp.readBlock(8192, field8192, 31320);
            tp.readBlock(16384, field16384, 31325);
    }


    /**
     * Reads the table grid (w:tblGrid, BodyReader) into the table's properties: its w:gridCol widths (w:w, twips) in
     * grid order, as the ColumnGridHolder kept under 5107 that the grid calculation starts from.
     */
    public static void readTableRow(XmlReader reader, RowProperties tableProperties, ValueContext valueContext) {
        app.codec.IndexSet widths = new app.codec.IndexSet();
        while (reader.nextChild("tblGrid", 0)) {
            if ("gridCol".equals(reader.getLocalName())) widths.add(reader.getIntAttr("w", 0));
        }
        tableProperties.setProperty(5107, new ColumnGridHolder(widths));
    }

    /**
     * Stand-in: the row (w:tr, BodyReader) would be finished once its cells are read, with the read's sink; no file
     * shows what finishing does, so the row is left as it was read.
     */
    public static void finishRow(ElementNode row, Object sink) {
    }
}
