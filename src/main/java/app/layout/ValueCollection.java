/*
 * Presents, as an iterable of ints, the converted values of a table's active entries whose names
 * match the pattern "\\*". Counting, indexing and membership checks each rescan the table from the
 * start.
 */
package app.layout;

import app.layout.common.LookaheadIterator;
import app.codec.StringUtil;

import java.util.Iterator;

public class ValueCollection implements Iterable<Integer> {
  // Yields the converted value of each active entry whose name matches the wildcard.
  public static final class ValueIterator implements Iterator {
    public LookaheadIterator<TableEntry> cursor;

    @Override
    public final Object next() {
      try {
        // next reads cursor.current without moving the cursor, so each call must follow a hasNext
        // that returned true.
        return Integer.valueOf(ValueConverter.toInt(cursor.current.value.evaluate(true)));
      } catch (Exception exception) {
        throw new RuntimeException(exception);
      }
    }

    @Override
    public final boolean hasNext() {
      // Non-matching entries are consumed here, leaving the cursor on the next matching one.
      while (cursor.moveNext()) {
        if (ValueCollection.isWildcardEntry(cursor.current))
          return true;
      }
      return false;
    }

    @Override
    public final void remove() {
      throw new UnsupportedOperationException();
    }

    public ValueIterator(Iterator<TableEntry> iterator) {
      cursor = new LookaheadIterator<TableEntry>(iterator);
    }
  }

  public EntryTable source;

  public static boolean isWildcardEntry(TableEntry entry) {
    return (StringUtil.matches(entry.name, "\\*") && entry.isActive());
  }

  /**
   * Walks the matching entries up to the index-th. An index past the last match returns 0, the
   * same as a stored 0. With matches valued 7 and 9, valueAt(1) is 9 and valueAt(2) is 0.
   */
  public int valueAt(int index) {
    int count = 0;
    for (TableEntry entry : source.entries) {
      if (isWildcardEntry(entry)) {
        if (index == count)
          return ValueConverter.toInt(entry.value.evaluate(true));
        count++;
      }
    }
    return 0;
  }

  public final int firstValidValue() {
    for (int value : this) {
      // Values whose code is 255 are skipped; the result is 0 when no other value exists.
      if (ValueConverter.getCode(value) != 255)
        return value;
    }
    return 0;
  }

  @Override
  public Iterator<Integer> iterator() {
    return new ValueIterator(source.entries.iterator());
  }

  public ValueCollection(EntryTable source) {
    this.source = source;
  }

  public final boolean containsValue(int value) {
    // getCount and valueAt each rescan the table, so this check grows with the square of the
    // number of entries.
    for (int index = 0; index < getCount(); index++) {
      if (valueAt(index) == value)
        return true;
    }
    return false;
  }

  public int getCount() {
    int count = 0;
    // The count is taken by iterating every match, since nothing stores it.
    for (Integer value : this) {
      count++;
    }
    return count;
  }
}
