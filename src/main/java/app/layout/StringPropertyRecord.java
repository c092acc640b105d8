package app.layout;

import app.codec.BinaryInput;
import app.codec.DataWriter;
import java.nio.charset.StandardCharsets;

/**
 * An OfficeArt string property: its complex data is the text in UTF-16LE, ended by a zero
 * character.
 */
public final class StringPropertyRecord extends ComplexProperty {
    public String text;

    public StringPropertyRecord(int id, int complexDataSize) {
        super(id, complexDataSize);
    }

    @Override
    public final void readComplexData(BinaryInput input) {
        String value = new String(input.readBytes(this.complexDataSize), StandardCharsets.UTF_16LE);
        int end = value.indexOf('\0');
        this.text = end < 0 ? value : value.substring(0, end);
    }

    @Override
    public final void writeComplexData(DataWriter writer) {
        writer.writeBytes((this.text + '\0').getBytes(StandardCharsets.UTF_16LE));
    }
}
