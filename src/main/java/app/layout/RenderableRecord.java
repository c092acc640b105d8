package app.layout;

import app.codec.BinaryInput;

/**
 * One data item of RenderableFactory's PLC (4 bytes): its bytes as read at the input's position. No caller reads
 * its fields, so they are kept whole.
 */
public final class RenderableRecord {
    public byte[] data;

    public RenderableRecord(BinaryInput input) {
        this.data = input.readBytes(4);
    }
}
