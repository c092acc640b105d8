/*
 * Holds a record source with a read position; reset, run by the constructor, sets the index to -1
 * and clears the cache and current entry.
 */
package app.layout;

import app.codec.CachedRecord;
import app.codec.RecordCache;
import app.codec.RecordSource;

public final class ReaderState
{
  public RecordSource source;
  public int index;
  public RecordCache cache;
  public CachedRecord entry;

  public ReaderState(RecordSource ds)
  {
    this.source = ds;
    reset();
  }

  public final void reset()
  {
    index = -1;
    cache = null;
    entry = null;
  }
}
