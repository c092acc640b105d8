package app.layout;

import app.codec.IndexCursor;

public abstract class CellWalker
{
  public LayoutNode owner;
  public IndexCursor cursor;

  public abstract void apply(LayoutNode owner, int index);

  public final void init(LayoutNode owner, CellTable table, int start)
  {
    this.owner = owner;
    this.cursor = table.cursorAt(start);
  }

  /**
   * Applies to each consecutive position whose value equals limit. It stops at the first other
   * value or at the upper bound.
   */
  public final void processUntil(int limit)
  {
    while (cursor.current == limit) {
      apply(owner, cursor.position);
      if (cursor.source.getUpperBound() <= cursor.position) break;
      cursor.current = cursor.source.get(++cursor.position);
    }
  }
}
