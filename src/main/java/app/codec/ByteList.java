package app.codec;

/** A list of bytes whose array and count are open to its user (a markdown parser's open block types are one). */
public final class ByteList {
    public byte[] values = new byte[4];
    public int count;

    /** The position of the first value equal to the given one, or -1 when the list has none. */
    public int indexOf(byte value) {
        for (int i = 0; i < count; i++) {
            if (values[i] == value) return i;
        }
        return -1;
    }

    /** Removes the value at index; the values after it move down by one. */
    public void removeAt(int index) {
        Utils.checkRange(index, 0, count - 1, "index");
        System.arraycopy(values, index + 1, values, index, count - index - 1);
        count--;
    }
}
