/*
 * Holds three RotationSpec values (start, end, diagonal) that can be copied and compared by value.
 * copy gives the clone its own copy of each non-null spec, and equals and hashCode both look at
 * all three fields and accept nulls.
 */
package app.layout;

import app.codec.BitArrays;

public final class EffectSet implements Cloneable {
    public RotationSpec start;
    public RotationSpec end;
    public RotationSpec diagonal;

    public final EffectSet copy() {
        EffectSet clone;
        try {
            // super.clone only copies the field references, so the steps below replace each
            // non-null one with its own copy.
            clone = (EffectSet) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        if (start != null) {
            clone.start = start.copy();
        }
        if (end != null) {
            clone.end = end.copy();
        }
        if (diagonal != null) {
            clone.diagonal = diagonal.copy();
        }
        return clone;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // A false result here returns before the cast below.
        if (!BitArrays.equalsDeep(this, obj)) {
            return false;
        }
        EffectSet that = (EffectSet) obj;
        return BitArrays.equalsNullSafe(that.start, this.start) && BitArrays.equalsNullSafe(that.end, this.end) && BitArrays.equalsNullSafe(that.diagonal, this.diagonal);
    }

    @Override
    public final int hashCode() {
        // The field hashes are combined with XOR, so a null field adds nothing and swapping start
        // and end gives the same hash.
        int hash = 0;
        if (start != null) {
            hash ^= start.hashCode();
        }
        if (end != null) {
            hash ^= end.hashCode();
        }
        if (diagonal != null) {
            hash ^= diagonal.hashCode();
        }
        return hash;
    }
}
