package app.layout;

/**
 * A resource ResourceLoader resolved: its bytes and where they came from (0 a data URI, file or
 * replacement, 1 a "kindle:" URL of a book, which has no bytes, 2 a record of the book).
 */
public final class ResourceData {
    public final byte[] data;
    public final int source;

    public ResourceData(byte[] data, int source) {
        this.data = data;
        this.source = source;
    }
}
