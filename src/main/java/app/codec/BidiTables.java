package app.codec;

/** Starting tables of the bidi resolver. */
public final class BidiTables {
    /** The empty override stack a resolver starts from; it is replaced, never written, when it grows. */
    public static final int[] levels = new int[0];

    private BidiTables() {
    }
}
