package app.codec;

import java.util.Arrays;

/** A stack of bytes whose array and count are open to its user. */
public final class ByteStack {
    public byte[] values = new byte[4];
    public int count;

    public void push(byte value) {
        if (count == values.length) values = Arrays.copyOf(values, values.length * 2);
        values[count++] = value;
    }

    public byte at(int index) {
        Utils.checkRange(index, 0, count - 1, "index");
        return values[index];
    }
}
