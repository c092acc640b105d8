/*
 * Serializes an OfficeArt property table as a record whose header instance carries the property
 * count. Each property is stored as a 16-bit id plus a 32-bit field, and all complex payloads
 * follow the complete list of entries, in entry order. read rebuilds the table from that layout,
 * choosing a property class from the id, and relies on header.instance already holding the entry
 * count before it runs.
 */
package app.layout;

import app.codec.BinaryInput;
import app.codec.DataWriter;
import java.util.ArrayList;

public final class OfficeArtPropertiesRecord extends ElementBase
{
    @Override
    public final void write(RecordWriter os)
    {
        // Storing the count in the header instance is what tells read how many entries to take.
        this.header.instance = this.propertyTable.properties.count;

        DataWriter dw = os.output;

        dw.output.flush();

        for(int i = 0 ; i < this.propertyTable.properties.count ; ++ i) {
            final OfficeArtProperty p = this.propertyTable.properties.valueAt(i);
            int id = p.id;
            // these ids are written with bit 14 set
            if(id == 0x0104 || id == 0x0105 || id == 0x0186 || id == 0x0187 || id == 0x01C5 || id == 0x01C6) {
                // A complex property 0x0105 therefore goes out as 0xC105, with 0x4000 added here
                // and 0x8000 added below.
                id |= 0x4000;
            }
            if(p.isComplex()) {
                id |= 0x8000;
            }
            dw.writeShort((short) id);
            // For a complex entry this 32-bit field carries its payload size rather than a value.
            dw.writeInt(p.isComplex() ? ((ComplexProperty) p).complexDataSize : p.getValue());
        }

        // the complex data follows the whole property table
        for(int i = 0 ; i < this.propertyTable.properties.count ; ++ i) {
            final OfficeArtProperty p = this.propertyTable.properties.valueAt(i);
            if(p.isComplex()) {
                ((ComplexProperty) p).writeComplexData(dw);
            }
        }

        dw.output.flush();
    }

    @Override
    public final void read(BinaryInput is)
    {
        // Clearing first makes a repeated read replace the table instead of merging with earlier
        // properties.
        this.propertyTable.properties.clear();

        // The header instance holds the number of properties
        final int count = this.header.instance;
        final DocumentLogger logger = this.logger;
        final ArrayList<OfficeArtProperty> entries = new ArrayList<OfficeArtProperty>();
        for(int n = 0 ; n < count ; ++ n) {
            // The & 0xFFFF keeps the short unsigned, so a written 0xC105 comes back as 0xC105, not
            // as a negative number.
            final int id = is.readShort() & 0xFFFF;
            // Masking with 0x3FFF drops both flag bits, so the 0x4000 that write adds is lost and
            // 0x4104 reads back as id 0x0104.
            final int idNumber = id & 0x3FFF;
            // bit 15 marks a complex property whose data follows the property table
            final boolean isOptionComplex = (id & 0x8000) != 0;
            final int value = is.readInt();

            OfficeArtProperty option;
            if(!isOptionComplex)
            {
                // Both kinds receive the 32-bit field; for complex entries it is the size that
                // write filled from complexDataSize.
                option = new SimpleProperty(idNumber, value);
            }
            else
            {
                // id without its low-order 6 bits
                final int lowOrder = idNumber & ~0x3F;
                // For 0x0601 the low order is 0x0600, and 0x0601 - 0x0600 + 0x01C0 = 0x01C1, which
                // matches neither inner case and is logged.
                switch(lowOrder)
                {
                    case 0x01C0:
                    case 0x0540:
                    case 0x0580:
                    case 0x05C0:
                    case 0x0600:
                    case 0x0640:
                    // Each group is moved onto group 0x01C0, so 0x01C6 and 0x0546 become a string
                    // and 0x01CF and 0x054F an array.
                    switch(idNumber - lowOrder + 0x01C0)
                    {
                        case 0x01C6:
                        option = new StringPropertyRecord(idNumber, value);
                        break;
                        case 0x01CF:
                        option = new ArrayPropertyEntry(idNumber, value);
                        break;
                        default:
                        // Unrecognised complex ids are not dropped: after the log message they are
                        // kept as PayloadRecord.
                        app.doc.layout.LabelUtil.logFormatted(logger, 16777216, 10,
                            "Unknown OfficeArt property found 0x{0:x4}, ignored.", idNumber);
                        option = new PayloadRecord(idNumber, value);
                        break;
                    }
                    break;
                    default:
                    // Complex ids outside those groups are matched exactly, each list choosing the
                    // array, string, hyperlink, payload or extension-data class.
                    switch(idNumber)
                    {
                        case 0x0145:
                        case 0x0146:
                        case 0x0151:
                        case 0x0152:
                        case 0x0155:
                        case 0x0156:
                        case 0x0157:
                        case 0x0197:
                        case 0x0383:
                        case 0x0504:
                        case 0x0508:
                        option = new ArrayPropertyEntry(idNumber, value);
                        break;
                        case 0x00C0:
                        case 0x00C5:
                        case 0x0105:
                        case 0x0110:
                        case 0x0187:
                        case 0x0380:
                        case 0x0381:
                        case 0x038D:
                        case 0x038E:
                        case 0x0397:
                        case 0x039A:
                        case 0x0781:
                        case 0x0782:
                        case 0x0783:
                        case 0x0784:
                        case 0x0785:
                        case 0x0786:
                        case 0x0787:
                        case 0x0788:
                        option = new StringPropertyRecord(idNumber, value);
                        break;
                        case 0x0382:
                        option = new HyperlinkProperty(idNumber, value);
                        break;
                        case 0x030C:
                        option = new PayloadRecord(idNumber, value);
                        break;
                        case 0x0700:
                        option = new ExtensionDataProperty(idNumber, value);
                        break;
                        default:
                        app.doc.layout.LabelUtil.logFormatted(logger, 16777216, 10,
                            "Unknown OfficeArt property found 0x{0:x4}, ignored.", idNumber);
                        option = new PayloadRecord(idNumber, value);
                    break;
                    }
                    break;
                }
            }

            entries.add(option);
            // With a duplicate id the first entry stays in the table; the later one is logged and
            // kept only in entries.
            if(this.propertyTable.properties.containsKey(option.id)) {
                app.doc.layout.LabelUtil.logFormatted(logger, 16777216, 10,
                    "OfficeArt property with duplicated Id {0} was read, ignored.", idNumber);
            }
            else {
                this.propertyTable.properties.put(option.id, option);
            }
        }

        // Complex data is read only after every entry, in the order the entries were read (a
        // duplicate's too), matching the layout that write() produces.
        for(int i = 0 ; i < entries.size() ; ++ i) {
            final OfficeArtProperty p = entries.get(i);
            if(p.isComplex()) {
                ((ComplexProperty)p).readComplexData(is);
            }
        }
    }

    /**
     * binary selects record type 0xF122, otherwise 0xF00B; the no-argument constructor uses
     * 0xF00B.
     */
    public OfficeArtPropertiesRecord(boolean binary)
    { super(binary ? 0xF122 : 0xF00B, 3); }

    public OfficeArtPropertiesRecord()
    { this(false); }

    /**
     * Keyed by property id; write walks it by position through valueAt, so the payload order
     * follows the table's order.
     */
    public OfficeArtPropertyTable propertyTable = new OfficeArtPropertyTable();
}
