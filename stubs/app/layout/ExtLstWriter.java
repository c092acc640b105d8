package app.layout;

/**
 * Stand-in for the engine type ExtLstWriter (issue 23): the members TextMathUtils uses, typed as it uses them;
 * it writes no extension list. The real work belongs to the engine area that owns this type.
 */
public final class ExtLstWriter {
    private ExtLstWriter() {
    }

    public static void writePrefixed(String prefix, String namespace, app.codec.NameTree extList, WriteContext context) {
    }
}
