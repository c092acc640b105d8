/*
 * Serializes a fixed-layout binary record: the BinaryInput constructor reads version, type, data
 * flag, size, count and reserved in the same order that write emits them, so a written record
 * reads back field for field.
 */
package app.layout;

import app.codec.BinaryInput;
import app.codec.DataWriter;

public final class AttributeRecord implements BinaryWritable {
    public int version;
    public int type;
    public boolean hasData;
    public int size;
    public int count;
    public int reserved;

    public AttributeRecord() {
    }

    public AttributeRecord(BinaryInput imageStream) {
        this.version = imageStream.readInt();
        this.type = imageStream.readInt();
        // The flag takes a 16-bit short; any non-zero value reads as true and is written back as
        // 1.
        this.hasData = imageStream.readShort() != 0;
        this.size = imageStream.readInt();
        this.count = imageStream.readInt();
        this.reserved = imageStream.readInt();
    }

    @Override
    public final void write(DataWriter writer) {
        writer.writeInt(this.version);
        writer.writeInt(this.type);
        writer.writeShort((short) (this.hasData ? 1 : 0));
        writer.writeInt(this.size);
        writer.writeInt(this.count);
        writer.writeInt(this.reserved);
    }
}
