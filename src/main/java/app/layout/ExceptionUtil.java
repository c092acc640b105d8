package app.layout;

/**
 * EditRange's helpers: wrap turns a caught exception into the unchecked one the caller throws (an
 * unchecked one is passed through). formatFromExtension is a stand-in: no extension table is given
 * (neutral result: 0).
 */
public final class ExceptionUtil {
    private ExceptionUtil() {
    }

    public static RuntimeException wrap(Exception ex) {
        return ex instanceof RuntimeException ? (RuntimeException) ex : new RuntimeException(ex);
    }

    public static int formatFromExtension(String extension) {
        return 0;
    }
}
