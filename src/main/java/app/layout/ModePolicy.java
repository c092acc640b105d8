package app.layout;

/** The cache mode a CacheFactory hands an ItemCache it builds. */
public final class ModePolicy {
    public int mode;

    public ModePolicy(int mode) {
        this.mode = mode;
    }
}
