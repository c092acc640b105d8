package app.codec;

/**
 * A growing list of chars: chars is the backing array, length the number in use.
 */
public class CharList {
    public char[] chars;
    public int length;

    public CharList(int capacity) {
        chars = new char[Math.max(capacity, 0)];
    }

    public void ensureCapacity(int min) {
        if (chars.length < min) chars = java.util.Arrays.copyOf(chars, Math.max(min, chars.length * 2));
    }

    public char charAt(int i) {
        if (i >= length) throw new IndexOutOfBoundsException();
        return chars[i];
    }
}
