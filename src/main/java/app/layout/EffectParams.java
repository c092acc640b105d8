/*
 * Value object holding grid and shape settings for an effect, with cloning, equality and hashing
 * built on the same nine fields. copy clones the fields and then reassigns entries from
 * getEntries. equals compares the doubles through MathUtil.areEqual, and hashCode passes them
 * through doubleHash.
 */
package app.layout;

import app.codec.BitArrays;
import app.codec.BooleanHash;
import app.codec.MathUtil;
import app.codec.MathUtil2;

public final class EffectParams extends EntryHolder implements Cloneable {
    public int columns = 1;
    public int rows = 1;
    public double slant;
    public int depth = 1;
    public double stretch;
    public int layers = 1;
    public double skew;
    public int steps = 1;
    public double baseSize;

    public final EffectParams copy() {
        try {
            EffectParams clone = (EffectParams) this.clone();
            clone.entries = getEntries();
            return clone;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Rounds through MathUtil2.round with 10 before hashing, so doubles that round to the same
     * value get the same hash.
     */
    public static int doubleHash(double value) {
        return BooleanHash.hash(MathUtil2.round(value, 10));
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // The cast below relies on BitArrays.equalsDeep having returned true for obj.
        if (!BitArrays.equalsDeep(this, obj)) {
            return false;
        }
        EffectParams other = (EffectParams) obj;
        return MathUtil.areEqual(this.baseSize, other.baseSize)
                && this.columns == other.columns
                && this.rows == other.rows
                && MathUtil.areEqual(this.slant, other.slant)
                && this.depth == other.depth
                && MathUtil.areEqual(this.stretch, other.stretch)
                && this.layers == other.layers
                && MathUtil.areEqual(this.skew, other.skew)
                && this.steps == other.steps;
    }

    /**
     * Fields are combined by XOR, so values can trade places without changing the hash: columns 2
     * with rows 3 gives the same result as columns 3 with rows 2, since 2^3 == 3^2.
     */
    @Override
    public final int hashCode() {
        return 0
                ^ doubleHash(this.baseSize)
                ^ this.columns
                ^ this.rows
                ^ doubleHash(this.slant)
                ^ this.depth
                ^ doubleHash(this.stretch)
                ^ this.layers
                ^ doubleHash(this.skew)
                ^ this.steps;
    }
}
