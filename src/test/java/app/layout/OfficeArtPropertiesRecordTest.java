package app.layout;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import app.codec.BinaryInput;
import app.codec.ByteAccumulator;
import app.codec.DataWriter;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import org.junit.Test;

/** The OfficeArt property table record (OPT, 0xF00B): 6-byte entries, then complex data in table order. */
public class OfficeArtPropertiesRecordTest {

    private static byte[] body() {
        ByteBuffer b = ByteBuffer.allocate(22).order(ByteOrder.LITTLE_ENDIAN);
        b.putShort((short) 0x0080).putInt(7);          // simple
        b.putShort((short) 0x4104).putInt(5);          // id 0x0104 stored with bit 14
        b.putShort((short) 0x8380).putInt(4);          // complex string (shape name), 4 bytes of data
        b.put(new byte[] {'A', 0, 0, 0});              // "A" and its terminating zero, UTF-16LE
        return b.array();
    }

    @Test
    public void readsEntriesAndComplexDataThenWritesTheSameRecord() {
        OfficeArtPropertiesRecord record = new OfficeArtPropertiesRecord();
        record.header.instance = 3;
        record.read(new BinaryInput(new ByteAccumulator(body(), false)));

        OfficeArtPropertyTable table = record.propertyTable;
        assertEquals(3, table.properties.count);
        OfficeArtProperty simple = (OfficeArtProperty) table.properties.valueAt(0);
        OfficeArtProperty flagged = (OfficeArtProperty) table.properties.valueAt(1);
        StringPropertyRecord name = (StringPropertyRecord) table.properties.valueAt(2);
        assertEquals("0x80=7 0x104=5", "0x" + Integer.toHexString(simple.id) + "=" + simple.getValue()
                + " 0x" + Integer.toHexString(flagged.id) + "=" + flagged.getValue());
        assertEquals(0x0380, name.id);
        assertEquals("A", name.text);

        ByteAccumulator out = new ByteAccumulator(64);
        record.writeRecord(new RecordWriter(new DataWriter(out), null));
        ByteBuffer expected = ByteBuffer.allocate(30).order(ByteOrder.LITTLE_ENDIAN);
        expected.putShort((short) 0x33).putShort((short) 0xF00B).putInt(22).put(body());
        assertArrayEquals(expected.array(), out.toArray());
    }

    @Test
    public void aDrawingIsWrittenAsTheGroupContainerThenEachDrawingsLabelAndContainer() {
        // nothing in the program builds a DrawingStreamWriter, so its own writeDrawing is driven
        EditRange document = new EditRange(false);
        DrawingStreamWriter drawings = new DrawingStreamWriter(document, null);
        drawings.background = new ContainerShape(document);
        ByteAccumulator out = new ByteAccumulator(64);
        int length = drawings.writeDrawing(new DataWriter(out), new DataWriter(new ByteAccumulator(64)), false, new StreamOptions());

        // [MS-DOC] OfficeArtContent: an OfficeArtDggContainer (0xF000), then each drawing's dgglbl (0, the main
        // document) and its OfficeArtDgContainer (0xF002), each record with its 8-byte header
        ByteBuffer b = ByteBuffer.wrap(out.toArray()).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals(out.toArray().length, length);
        assertEquals("f 0xf000", Integer.toHexString(b.getShort(0)) + " 0x" + Integer.toHexString(b.getShort(2) & 0xFFFF));
        int drawing = 8 + b.getInt(4);
        assertEquals(0, b.get(drawing));
        assertEquals(0xF002, b.getShort(drawing + 3) & 0xFFFF);
        assertEquals(length, drawing + 9 + b.getInt(drawing + 5));
        // OfficeArtFDG: csp 2 (the group shape and the background), spidCur 1024 (the group shape's, the drawing's
        // first id); so the OfficeArtFDGG has one cluster (cidcl 2) and cspSaved 2
        assertEquals("2 1024 2 2", b.getInt(drawing + 17) + " " + b.getInt(drawing + 21) + " " + b.getInt(20) + " " + b.getInt(24));
    }

    @Test
    public void aDuplicatedComplexPropertyStillHasItsDataSkipped() {
        ByteBuffer b = ByteBuffer.allocate(30).order(ByteOrder.LITTLE_ENDIAN);
        b.putShort((short) 0x8380).putInt(4);          // shape name "A"
        b.putShort((short) 0x8380).putInt(4);          // the same id again, "B", ignored
        b.putShort((short) 0x8381).putInt(4);          // description "C"
        b.put(new byte[] {'A', 0, 0, 0, 'B', 0, 0, 0, 'C', 0, 0, 0});
        OfficeArtPropertiesRecord record = new OfficeArtPropertiesRecord();
        record.header.instance = 3;
        record.read(new BinaryInput(new ByteAccumulator(b.array(), false)));

        // [MS-ODRAW] OfficeArtFOPT: the complex data follows in the order of the property entries
        assertEquals(2, record.propertyTable.properties.count);
        assertEquals("A", ((StringPropertyRecord) record.propertyTable.properties.valueAt(0)).text);
        assertEquals("C", ((StringPropertyRecord) record.propertyTable.properties.valueAt(1)).text);
    }
}
