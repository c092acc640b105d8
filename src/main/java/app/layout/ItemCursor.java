/*
 * Keeps a list together with a current position, where -1 means that no item is current. insert
 * places an item just after the current position and leaves index unchanged. seek moves index to
 * the first equal item. checkCurrent throws when index falls outside the list.
 */
package app.layout;

import common.util.collections.ListUtils;
import java.util.ArrayList;

/*
 * OBJECT CURSOR
 */
public final class ItemCursor<T>
    implements Cloneable
{
    /*
     * MEMBERS
     */

    public ArrayList<T>     items    = new ArrayList<T>();
    public int              index    = -1;


    public ItemCursor() {}


    public final void insert(T item) {
        if (index == items.size() - 1)
            ListUtils.add(items, item);
        else
            items.add(index + 1, item);
    }

    public final int size() {
        return items.size();
    }
    public final void checkCurrent() {
        if (index < 0 || index >= items.size())
            throw new IllegalStateException("There is no current object.");
    }
    public final boolean seek(T find) {
        int find_index = items.indexOf(find);
        if (find_index == -1)
            return false;

        index = find_index;
        return true;
    }
}
