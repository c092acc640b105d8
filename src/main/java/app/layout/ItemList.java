/*
 * Holds list items in an ArrayList and exposes that same list by index, by count and by iteration.
 */
package app.layout;

import java.util.ArrayList;
import java.util.Iterator;

public final class ItemList implements Iterable<ListItem> {
  public ArrayList<ListItem> items = new ArrayList<>();

  public final ListItem get(int index) {
    // An index outside 0 to getCount() - 1 throws IndexOutOfBoundsException.
    return this.items.get(index);
  }

  public final int getCount() {
    return this.items.size();
  }

  @Override
  public final Iterator<ListItem> iterator() {
    return this.items.iterator();
  }
}
