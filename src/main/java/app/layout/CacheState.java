package app.layout;

/**
 * Whether a shared cache is in use, guarded by the lock object it is made with; it starts active.
 */
public final class CacheState {
    public final Object lock;
    public boolean active = true;

    public CacheState(Object lock) {
        this.lock = lock;
    }
}
