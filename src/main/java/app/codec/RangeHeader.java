package app.codec;

/** Where a structure lies in a stream: its offset and its length in bytes (an fc/lcb pair). */
public class RangeHeader {
    public int offset;
    public int length;

    public RangeHeader(int offset, int length) {
        this.offset = offset;
        this.length = length;
    }
}
