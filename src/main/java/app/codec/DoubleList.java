package app.codec;

/**
 * A growable list of doubles kept in an array: size entries of values are in use (the HTML writer's stack of
 * list indents).
 */
public class DoubleList {
    public double[] values = new double[4];
    public int size;

    public final double get(int index) {
        return values[index];
    }

    public final void add(double value) {
        if (size == values.length) values = java.util.Arrays.copyOf(values, size * 2);
        values[size++] = value;
    }
}
