package app.layout;

import app.codec.BitArrays;

/**
 * The duotone effect of a picture (duotone), kind 11 of the effect list: the picture's colours are
 * mapped between its two colours, color1 and color2 in document order.
 */
public final class DuotoneEffect extends PictureEffect {
    public Point color1;
    public Point color2;

    @Override
    public final int size() {
        return 11;
    }

    @Override
    public final boolean equals(Object o) {
        return super.equals(o) && BitArrays.equalsNullSafe(((DuotoneEffect) o).color1, this.color1)
                && BitArrays.equalsNullSafe(((DuotoneEffect) o).color2, this.color2);
    }

    @Override
    public final int hashCode() {
        int hash = 11;
        if (this.color1 != null) {
            hash ^= this.color1.hashCode();
        }
        if (this.color2 != null) {
            hash ^= this.color2.hashCode();
        }
        return hash;
    }
}
