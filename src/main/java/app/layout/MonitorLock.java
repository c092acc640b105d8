package app.layout;

/**
 * The monitor that a group of font helpers shares: the object they synchronize on.
 */
public final class MonitorLock {
    public final Object monitor;

    public MonitorLock(Object monitor) {
        this.monitor = monitor;
    }
}
