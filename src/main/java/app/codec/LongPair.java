package app.codec;

/**
 * Two long values held together.
 */
public final class LongPair {
    public long first;
    public long second;

    public LongPair(long first, long second) {
        this.first = first;
        this.second = second;
    }
}
