package app.codec;

/**
 * A stack of ints on a growing array: push adds on top, pop takes the top; count is the number held.
 */
public class IntStack {
    public int[] items = new int[4];
    public int count;

    public void push(int value) {
        if (count == items.length) {
            items = java.util.Arrays.copyOf(items, items.length * 2);
        }
        items[count++] = value;
    }

    public int pop() {
        if (count == 0) {
            throw new IllegalStateException("Stack empty.");
        }
        return items[--count];
    }
}
