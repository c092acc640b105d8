/*
 * Dictionary entry of kind 5 that adds a region and a tolerance, both of which copy, equals and
 * hashCode take into account.
 */
package app.layout;

import app.codec.BitArrays;
import app.codec.BooleanHash;
import app.codec.MathUtil;

public class DictEntryTypeFive extends DictEntry implements Cloneable
{
    public Point region;
    public double tolerance;

    @Override
    public final DictEntry copy()
    {
        Object cloned;

        try {
            cloned = clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }

        DictEntryTypeFive sample = (DictEntryTypeFive) cloned;

        // The region is copied so the clone does not share it, while other fields stay as clone
        // left them.
        if(region != null) {
            sample.region = region.copy();
        }

        return sample;
    }

    @Override
    public final int getKind() {
        return 5;
    }

    @Override
    public boolean equals(Object obj)
    {
        if(!super.equals(obj)) {
            return false;
        }

        // The cast assumes super.equals has already returned false for objects of another class.
        DictEntryTypeFive entry = (DictEntryTypeFive) obj;

        return BitArrays.equalsNullSafe(entry.region, region)
            && MathUtil.approxEquals(entry.tolerance, tolerance);
    }

    @Override
    public int hashCode()
    {
        int hash = 5;

        // A null region leaves the hash at its seed of 5 before the tolerance is mixed in.
        if(region != null) {
            hash ^= region.hashCode();
        }

        hash ^= BooleanHash.hashDouble(tolerance);
        return hash;
    }
}
