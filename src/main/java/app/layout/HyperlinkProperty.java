package app.layout;

import app.codec.BinaryInput;
import app.codec.DataWriter;

/**
 * The shape's hyperlink (OfficeArt property 0x0382, the shape's link that shapes keep as property 898): a complex
 * property whose data, the hyperlink record, is kept as read and written back unchanged; nothing reads the link
 * out of it yet.
 */
public final class HyperlinkProperty extends ComplexProperty {
    public byte[] data;

    public HyperlinkProperty(int id, int complexDataSize) {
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
