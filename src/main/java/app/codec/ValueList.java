package app.codec;

import java.util.Arrays;

/**
 * A growable list of doubles: items holds count values in the order added.
 */
public class ValueList {
    public double[] items = new double[4];
    public int count;

    public void add(double value) {
        if (count == items.length) {
            items = Arrays.copyOf(items, count * 2);
        }
        items[count++] = value;
    }

    public double get(int index) {
        if (index < 0 || index >= count) {
            throw new IndexOutOfBoundsException("index");
        }
        return items[index];
    }

    /** The values, count long. */
    public double[] toArray() {
        return Arrays.copyOf(items, count);
    }
}
