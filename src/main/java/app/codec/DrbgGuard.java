package app.codec;

/** Guards the random generators: a reported failure does not return normally. */
public final class DrbgGuard {
    private DrbgGuard() {
    }

    public static void reportFailure(String message) {
        throw new IllegalStateException(message);
    }
}
