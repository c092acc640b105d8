package app.layout;

import app.codec.BinaryInput;

/** One Prc of the piece table: a group of property modifiers that pieces refer to by index. */
public final class GrpprlEntry {
    public final byte[] data;

    public GrpprlEntry(BinaryInput reader, short size) {
        data = reader.readBytes(size);
    }
}
