package app.layout;

/** One finished 512-byte FKP page and the file offsets it covers. */
public final class FkpPage {
    public static final class Range {
        public final int first;
        public final int last;

        Range(int first, int last) { this.first = first; this.last = last; }
    }

    public final Range range;
    public final byte[] bytes;

    public FkpPage(int first, int last, byte[] bytes) {
        range = new Range(first, last);
        this.bytes = bytes;
    }
}
