package app.layout;

import app.codec.BinaryInput;

/**
 * One data item of IndexedEntryList's PLC (12 bytes): its bytes as read at the input's position, and
 * the data the list reads at its offset. Where the offset lies in the 12 bytes shows in no caller or
 * neighbour, so offset keeps the list's "no data" value (all bits set) and the bytes are kept whole.
 */
public final class IndexEntry {
    public byte[] bytes;
    public int offset = -1;
    public ByteBlock data;

    public IndexEntry(BinaryInput input) {
        this.bytes = input.readBytes(12);
    }
}
