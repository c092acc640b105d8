package app.layout;

/** A range of a binary Word file's table stream named by the fib: its offset and length in bytes. */
public final class FibRange {
    public int offset;
    public int length;
}
