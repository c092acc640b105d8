package app.layout;

import app.codec.BitArrays;

/**
 * The alpha inverse effect of a picture (alphaInv), kind 3 of the effect list: the alpha values are inverted, and
 * color, when given, is the colour the inverse is taken against.
 */
public final class AlphaInvEffect extends PictureEffect {
    public Point color;

    @Override
    public final int size() {
        return 3;
    }

    @Override
    public final boolean equals(Object o) {
        return super.equals(o) && BitArrays.equalsNullSafe(((AlphaInvEffect) o).color, this.color);
    }

    @Override
    public final int hashCode() {
        return this.color != null ? 3 ^ this.color.hashCode() : 3;
    }
}
