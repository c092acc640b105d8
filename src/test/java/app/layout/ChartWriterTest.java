package app.layout;

import static org.junit.Assert.assertArrayEquals;

import app.codec.ByteAccumulator;
import org.junit.Test;

public class ChartWriterTest {
    private static byte[] bytes(int... values) {
        byte[] b = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            b[i] = (byte) values[i];
        }
        return b;
    }

    @Test
    public void writesTheRowRecordsInOrderWithTheirOperands() {
        RowProperties row = new RowProperties();
        row.setValue(5100, new GdCollection()); // no cells
        row.setValue(4010, 3);
        row.setValue(4140, 1537); // one bit off the default 1536
        row.setValue(4150, 1);    // horizontal anchor: page
        row.setValue(4160, 2);    // vertical anchor: paragraph
        row.setValue(4250, 7);
        ByteAccumulator out = new ByteAccumulator(0);
        ChartWriter writer = new ChartWriter(null);
        writer.writer = new CommandWriter(out);
        writer.recordWriter.writer = writer.writer;
        writer.element = row;
        writer.source = new RowProperties();
        writer.options = new LayoutFlags(new Document2(false), new TableNode(null));

        writer.writeRecords();

        assertArrayEquals(bytes(
                0x00, 0x54, 0x03, 0x00,                    // 21504: the count
                0x08, 0xd6, 0x04, 0x00, 0x00, 0x00, 0x00,  // cell table: size 4, 0 cells, one boundary 0
                0x0a, 0x74, 0x00, 0x00, 0x01, 0x00,        // 29706: flags differing from 1536
                0x0d, 0x36, 0xa0,                          // 13837: pcVert 2 << 4 | pcHorz (1 + 1) << 6
                0x17, 0xf6, 0x03, 0x07, 0x00,              // 62999: option byte 3, value 7
                0x8a, 0x54, 0x03, 0x00),                   // 21642: the count again
                out.toArray());
    }
}
