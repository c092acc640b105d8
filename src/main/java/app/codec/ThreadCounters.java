package app.codec;

/**
 * A counter kept per thread, starting at 0 (PlaceholderManager reads it while numbering new
 * entries).
 */
public final class ThreadCounters {
    public static final ThreadLocal<Integer> current = ThreadLocal.withInitial(() -> 0);

    private ThreadCounters() {
    }
}
