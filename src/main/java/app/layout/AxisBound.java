/*
 * Represents one axis limit that is either automatic or a fixed double. Equality treats any two
 * auto bounds as equal whatever their value fields hold. toString prints Auto for an auto bound,
 * or the value plus a formatSerial rendering when the value lies inside a fixed open range.
 */
package app.layout;

import app.codec.AlignmentUtil;
import app.codec.BitArrays;
import app.codec.BooleanHash;
import app.codec.JsonFormattable;

public final class AxisBound {
    public static AxisBound DEFAULT;
    public boolean auto;
    public double value;

    @Override
    public final boolean equals(Object obj) {
        if (BitArrays.isSameRef(null, obj)) {
            return false;
        }
        if (BitArrays.isSameRef(this, obj)) {
            return true;
        }
        if (obj.getClass() != AxisBound.class) {
            return false;
        }
        AxisBound tmp = (AxisBound)obj;
        // Two auto bounds are equal whatever their value fields hold. Fixed values must match
        // exactly.
        return this.auto == tmp.auto && (this.auto || this.value == tmp.value);
    }

    @Override
    public final int hashCode() {
        return BooleanHash.hashBoolean(this.auto) * 397 ^ BooleanHash.hashDouble(this.value);
    }

    public AxisBound(double unit) {
        this.value = unit;
    }

    /**
     * The no-argument form yields an auto bound whose value stays 0.0; DEFAULT is built this way
     * in the static block.
     */
    public AxisBound() {
        this.auto = true;
    }

    static {
        new JsonFormattable(100, 1, 1);
        JsonFormattable defaultValue = JsonFormattable.defaultValue;
        DEFAULT = new AxisBound();
    }

    @Override
    public final String toString() {
        if (this.auto) {
            return "Auto";
        }
        // Both ends are exclusive, so a value of exactly 2958466.0 skips formatSerial and is
        // printed only through AlignmentUtil.format.
        if (this.value > -657435.0 && this.value < 2958466.0) {
            return this.value + " (" + JsonFormattable.formatSerial(this.value) + ")";
        }
        return AlignmentUtil.format(this.value);
    }
}
