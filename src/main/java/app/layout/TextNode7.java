/*
 * A point node with type code 7 that carries a string label; copy, equality and hash all include
 * the label, and createNode returns null.
 */
package app.layout;

import app.codec.BitArrays;
import app.codec.Color2;

public final class TextNode7 extends Point {

    public String label;

    @Override
    public final int getTypeCode() {
        return 7;
    }

    @Override
    public final Color2 createNode(ColorSource source) {
        return null;
    }


    @Override
    public final Point copy() {
        TextNode7 copy = new TextNode7();
        copy.label = label;
        copyTo(copy);
        return copy;
    }


    @Override
    public final boolean equals(Object o) {
        if (!super.equals(o)) {
            return false;
        }
        return BitArrays.areEqual(((TextNode7) o).label, label);
    }


    @Override
    public final int hashCode() {
        // A null label contributes 0, so the hash then equals the base hash.
        return super.hashCode() ^ (label == null ? 0 : label.hashCode());
    }


}
