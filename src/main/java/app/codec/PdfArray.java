/*
 * Collects string items in order and writes them as a PDF array.
 */
package app.codec;

import java.util.ArrayList;

/**
 * A PDF array of string items.
 */
public final class PdfArray {
    /**
     * Ordered items.
     */
    public ArrayList<String> items;

    public PdfArray() {
        this.items = new ArrayList<>();
    }

    public final int size() {
        return this.items.size();
    }

    public final void writeTo(PdfWriter w) {
        // Each item is followed by a space, so items a and b give "[a b ]" and no items give "[]".
        w.write("[");
        for (int i = 0; i < this.items.size(); i++) {
            w.write(this.items.get(i));
            w.write(" ");
        }
        w.write("]");
    }
}
