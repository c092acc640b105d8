/*
 * Pairs a ByteQueue with an integer index, both set by the constructor.
 */
package app.layout;

import app.codec.ByteQueue;

public final class IndexedQueue {
  public ByteQueue queue;
  public int index;

  public IndexedQueue(int index, ByteQueue queue) {
    this.index = index;
    this.queue = queue;
  }
}
