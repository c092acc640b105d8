/*
 * Reads one property record from a binary stream: after two skipped ints, a 32-bit flag word
 * decides which property fields and name lists follow. The values go into the inherited properties
 * store, and all the work happens in the constructor.
 */
package app.layout;

import app.codec.BinaryInput;
import java.util.ArrayList;

/**
 * Reads a flag word and the property fields and name lists it selects.
 */
public final class PropertyFlagsReader extends AbstractPropertyReader {

    public ArrayList<String> colorNames = new ArrayList<String>();
    public ArrayList<String> fillNames = new ArrayList<String>();
    public ArrayList<String> lineNames = new ArrayList<String>();
    public ArrayList<String> effectNames = new ArrayList<String>();
    public ArrayList<String> textNames = new ArrayList<String>();

    public PropertyFlagsReader(BinaryInput stream)
    {
        super(stream);
        stream.skipInt();
        stream.skipInt();
        long x = stream.readUnsignedInt();
        // Masking and casting keep the low 32 bits; a word of 0x80000000 becomes a negative int,
        // which the bit tests below still handle correctly.
        int flag = (int)(x & 0xFFFFFFFFl);
        TableParser table = new TableParser(stream, properties);

        table.flags = flag;

        // Each call passes a flag bit, a byte width and a property id, and the calls run in
        // ascending bit order.
        table.parseField(0x01, 0x04, 31330);
        table.parseField(0x02, 0x04, 31005);
        table.parseField(0x04, 0x04, 31000);
        // For the fields with id 31999 the return value is kept and later handed to collectList
        // with the same bit.
        int flag05 = table.parseField(0x20, 0x04, 31999);
        table.parseField(0x40, 0x01, 31045);
        table.parseField(0x100, 0x04, 31335);
        table.parseField(0x200, 0x04, 31340);
        table.parseField(0x800, 0x04, 31345);
        table.parseField(0x1000, 0x04, 31350);
        int flag13 = table.parseField(0x8000, 0x04, 31999);
        int flag14 = table.parseField(0x20000, 0x04, 31999);
        table.parseField(0x40000, 0x04, 31010);
        table.parseField(0x100000, 0x04, 31355);
        int flag17 = table.parseField(0x200000, 0x04, 31999);
        table.parseField(0x400000, 0x04, 31360);
        int flag19 = table.parseField(0x800000, 0x04, 31999);
        table.parseField(0x1000000, 0x02, 31070);

        // Bits 0x400, 0x2000 and 0x80000 set boolean properties straight from the flag word. For
        // example, a word of 0x421 sets 31450 true and leaves 31455 and 31460 false.
        boolean flagOn01 = (flag & 0x400) != 0;
        properties.setFlag(31450, flagOn01);
        boolean flagOn02 = (flag & 0x2000) != 0;
        properties.setFlag(31455, flagOn02);
        boolean flagOn03 = (flag & 0x80000) != 0;
        properties.setFlag(31460, flagOn03);

        // Runs after all the fields above, followed by the five name lists in the same bit order
        // as their fields.
        table.parseSimple(0x0010, 31025);
        table.collectList(0x0020, colorNames, flag05);
        table.collectList(0x8000, fillNames, flag13);
        table.collectList(0x20000, lineNames, flag14);
        table.collectList(0x200000, effectNames, flag17);
        table.collectList(0x800000, textNames, flag19);
    }
}
