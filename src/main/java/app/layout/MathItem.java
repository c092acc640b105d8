package app.layout;

import app.codec.BinaryInput;

/**
 * One data item of MathGlyphFactory's PLC (6 bytes): its bytes as read at the input's position. No caller reads
 * its fields, so they are kept whole.
 */
public final class MathItem {
    public byte[] data;

    public MathItem(BinaryInput input) {
        this.data = input.readBytes(6);
    }
}
