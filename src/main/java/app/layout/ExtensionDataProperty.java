package app.layout;

import app.codec.BinaryInput;
import app.codec.DataWriter;

/**
 * The OfficeArt extension data (property 0x0700): a complex property whose data is kept as read and written back
 * unchanged; nothing reads it yet.
 */
public final class ExtensionDataProperty extends ComplexProperty {
    public byte[] data;

    public ExtensionDataProperty(int id, int complexDataSize) {
        super(id, complexDataSize);
    }

    @Override
    public final void readComplexData(BinaryInput input) {
        this.data = input.readBytes(this.complexDataSize);
    }

    @Override
    public final void writeComplexData(DataWriter writer) {
        writer.writeBytes(this.data);
    }
}
