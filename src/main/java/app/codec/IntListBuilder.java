package app.codec;

import java.util.Arrays;

/** Collects int values in the order added and hands them out as an array. */
public final class IntListBuilder {
    private int[] values = new int[4];
    private int count;

    public static IntListBuilder create() {
        return new IntListBuilder();
    }

    public void add(int value) {
        if (count == values.length) {
            values = Arrays.copyOf(values, count * 2);
        }
        values[count++] = value;
    }

    /** The values added so far, in order. */
    public int[] build() {
        return Arrays.copyOf(values, count);
    }
}
