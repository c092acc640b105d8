package app.codec;

import java.util.Arrays;

/** A growable list of rectangles with its array and count open to readers (a WMF region's scan rectangles). */
public final class RectList {
    public Rectangle[] items = new Rectangle[8];
    public int size;

    public Rectangle get(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + size);
        }
        return items[index];
    }

    public void add(Rectangle rect) {
        if (size == items.length) {
            items = Arrays.copyOf(items, items.length * 2);
        }
        items[size++] = rect;
    }
}
