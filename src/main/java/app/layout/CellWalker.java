/*
 * Calls apply for each consecutive cursor position whose current value equals the given limit.
 * Walking starts where init placed the cursor in a CellTable and stops at the source's upper
 * bound.
 */
package app.layout;

import app.codec.IndexCursor;

public abstract class CellWalker<T>
{
  public T owner;
  public IndexCursor cursor;

  public abstract void apply(T owner, int index);

  public final void init(T owner, CellTable table, int start)
  {
    this.owner = owner;
    this.cursor = table.cursorAt(start);
  }

  public final void processUntil(int limit)
  {
    while (cursor.current == limit) {
      apply(owner, cursor.position);
      if (cursor.source.getUpperBound() <= cursor.position) break;
      cursor.current = cursor.source.get(++cursor.position);
    }
  }
}
