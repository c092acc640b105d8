package app.layout;

/**
 * The segments TextLineWrapper has cut, in order: an array that TextLineWrapper grows itself and the
 * number of entries in use.
 */
public final class Encoder {
    public static final Segment[] EMPTY = new Segment[0];

    public Segment[] items = EMPTY;
    public int count;
}
