package app.codec;

/** The queue an IndexedQueue pairs with an index. No file uses a member of it yet. */
public interface ByteQueue {
}
