package app.codec;

import java.util.ArrayList;

/**
 * The items of a row from position offset of a buffer to its end; count is how many that is.
 * AlignedRow drops the last item with setHead(bufferSize() - 1 - offset): setHead keeps that many
 * items after offset and cuts the buffer there, so count goes down by one.
 */
public class ShapeList<T> {
    public ArrayList<T> buffer = new ArrayList<>();
    public int offset;
    public int count;

    public T get(int index) {
        return this.buffer.get(this.offset + index);
    }

    public int bufferSize() {
        return this.buffer.size();
    }

    public void setHead(int head) {
        while (this.buffer.size() > this.offset + head) {
            this.buffer.remove(this.buffer.size() - 1);
        }
        this.count = head;
    }

    /** A list of its own over a copy of the buffer, so cutting the copy leaves this one whole. */
    public ShapeList<T> copy() {
        ShapeList<T> copy = new ShapeList<>();
        copy.buffer = new ArrayList<>(this.buffer);
        copy.offset = this.offset;
        copy.count = this.count;
        return copy;
    }
}
