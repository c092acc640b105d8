package app.layout;

/** The bytes an IndexedEntryList reads at an entry's offset. */
public final class ByteBlock {
    public byte[] bytes;

    public ByteBlock(byte[] bytes) {
        this.bytes = bytes;
    }
}
