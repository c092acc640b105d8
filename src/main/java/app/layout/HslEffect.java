/*
 * A picture effect compared and hashed by its rotation spec and two double values, with a fixed
 * size of 14.
 */
package app.layout;

import app.codec.BitArrays;
import app.codec.BooleanHash;
import app.codec.MathUtil;

public final class HslEffect extends PictureEffect {
    public RotationSpec rotation = new RotationSpec();
    public double primaryValue;
    public double secondaryValue;

    @Override
    public final int size() {
        return 14;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!super.equals(obj)) {
            return false;
        }
        HslEffect other = (HslEffect) obj;
        return BitArrays.equal(other.rotation, this.rotation) && MathUtil.same(other.primaryValue, this.primaryValue) && MathUtil.same(other.secondaryValue, this.secondaryValue);
    }

    @Override
    public final int hashCode() {
        // The constant 0xe is 14, the same value size returns, mixed with the hashes of the three
        // compared fields.
        return 0xe ^ this.rotation.hashCode() ^ BooleanHash.hash(this.primaryValue) ^ BooleanHash.hash(this.secondaryValue);
    }
}
