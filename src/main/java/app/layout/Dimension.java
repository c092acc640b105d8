package app.layout;

import app.codec.AlignmentUtil;
import app.codec.BitArrays;
import app.codec.BooleanHash;
import app.codec.JsonFormattable;

/**
 * Either auto or a fixed numeric value.
 */
public final class Dimension {
    public static Dimension DEFAULT;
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
        if (obj.getClass() != Dimension.class) {
            return false;
        }
        Dimension tmp = (Dimension)obj;
        // Two auto dimensions are equal whatever their value fields hold. Fixed values must match
        // exactly.
        return this.auto == tmp.auto && (this.auto || this.value == tmp.value);
    }

    @Override
    public final int hashCode() {
        return BooleanHash.hashBoolean(this.auto) * 397 ^ BooleanHash.hashDouble(this.value);
    }

    public Dimension(double unit) {
        this.value = unit;
    }

    public Dimension() {
        this.auto = true;
    }

    static {
        new JsonFormattable(100, 1, 1);
        JsonFormattable defaultValue = JsonFormattable.defaultValue;
        DEFAULT = new Dimension();
    }

    @Override
    public final String toString() {
        if (this.auto) {
            return "Auto";
        }
        // Values strictly inside this range also show their JsonFormattable.formatSerial text.
        if (this.value > -657435.0 && this.value < 2958466.0) {
            return this.value + " (" + JsonFormattable.formatSerial(this.value) + ")";
        }
        return AlignmentUtil.format(this.value);
    }
}
