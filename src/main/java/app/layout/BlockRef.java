package app.layout;

/** Where a structure lies in the table stream: its offset and its length in bytes. */
public final class BlockRef {
    public int offset;
    public int length;
}
