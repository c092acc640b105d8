package app.layout;

import app.codec.BinaryInput;

/**
 * One data item of ListTextPlc's PLC (12 bytes): its bytes as read at the input's position. No caller reads
 * its fields, so they are kept whole.
 */
public final class RecordNode {
    public byte[] data;

    public RecordNode(BinaryInput input) {
        this.data = input.readBytes(12);
    }
}
