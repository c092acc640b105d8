package app.layout;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A PLC being built in memory: character positions (index) with one item each, kept in ascending
 * position order, as a PLC is written out (BookmarkTable writes the positions in list order).
 * Unlike RecordList it reads nothing itself: PLC callbacks and editing code insert the entries.
 */
public final class PlcList<T> {
    public Positions index;
    public ArrayList<Object> items;

    public PlcList(int capacity) {
        index = new Positions(capacity);
        items = new ArrayList<>(capacity);
    }

    public int count() {
        return items.size();
    }

    @SuppressWarnings("unchecked")
    public T get(int i) {
        return (T) items.get(i);
    }

    /** Inserts the item at its position's place (after entries at the same position) and gives its index. */
    public int insert(int position, T item) {
        int at = index.count;
        while (at > 0 && index.get(at - 1) > position) {
            at--;
        }
        index.insert(at, position);
        items.add(at, item);
        return at;
    }

    /** The positions of a PlcList, one int per item. */
    public static final class Positions {
        private int[] values;
        private int count;

        Positions(int capacity) {
            values = new int[Math.max(capacity, 4)];
        }

        public int get(int i) {
            if (i < 0 || i >= count) throw new IndexOutOfBoundsException(Integer.toString(i));
            return values[i];
        }

        public void set(int i, int value) {
            if (i < 0 || i >= count) throw new IndexOutOfBoundsException(Integer.toString(i));
            values[i] = value;
        }

        void insert(int at, int value) {
            if (count == values.length) values = Arrays.copyOf(values, Math.max(count * 2, 4));
            System.arraycopy(values, at, values, at + 1, count - at);
            values[at] = value;
            count++;
        }

        /** Keeps at most maxCount positions and gives back the spare room. */
        public void trim(int maxCount) {
            count = Math.min(count, maxCount);
            values = Arrays.copyOf(values, count);
        }
    }
}
