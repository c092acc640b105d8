/*
 * Pairs a border EffectSet with a start and an end index, with value equality and a deep copy.
 */
package app.layout;

import app.codec.BitArrays;

public final class IndexedBorder implements Cloneable {
    public EffectSet border;
    public int startIndex;
    public int endIndex;

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // BitArrays.equalsDeep screens the argument first. Only after it passes is the cast made
        // and both indices and the border compared, the border null-safely.
        if (!BitArrays.equalsDeep(this, obj)) {
            return false;
        }
        IndexedBorder ib = (IndexedBorder) obj;
        return ib.endIndex == this.endIndex && ib.startIndex == this.startIndex && BitArrays.equalsNullSafe(ib.border, this.border);
    }

    @Override
    public final int hashCode() {
        int hc = 0;
        EffectSet border2 = this.border;
        if (border2 != null) {
            hc = 0 ^ border2.hashCode();
        }
        // XOR of the border hash (0 when null), start and end, so equal objects hash alike.
        return this.endIndex ^ (hc ^ this.startIndex);
    }

    public final IndexedBorder copy() {
        try {
            IndexedBorder b = (IndexedBorder) clone();
            if (this.border != null) {
                // clone alone would share the border, so the copy gets its own border copy.
                b.border = this.border.copy();
            }
            b.startIndex = this.startIndex;
            b.endIndex = this.endIndex;
            return b;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
