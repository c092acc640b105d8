/*
 * Shared singleton of reentrant locks paired with stamp counters; readStamp starts at 0, and the
 * cache and path stamps start at -1.
 */
package app.layout;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class LockedCounters
{
    public static LockedCounters INSTANCE = new LockedCounters();

    public Lock readLock = new ReentrantLock();
    public Lock writeLock = new ReentrantLock();
    public long readStamp = 0L;

    public Lock cacheLock = new ReentrantLock();
    public long cacheStamp = -1L;

    public Lock pathLock = new ReentrantLock();
    public long pathStamp = -1L;

    public Lock pendingLock = new ReentrantLock();
}
