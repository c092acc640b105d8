package app.layout;

import app.codec.BitArrays;

/**
 * The colour replace effect of a picture (clrRepl), kind 10 of the effect list: every colour of the picture is
 * replaced with color, the picture's alpha kept.
 */
public final class ColorReplaceEffect extends PictureEffect {
    public Point color;

    @Override
    public final int size() {
        return 10;
    }

    @Override
    public final boolean equals(Object o) {
        return super.equals(o) && BitArrays.equalsNullSafe(((ColorReplaceEffect) o).color, this.color);
    }

    @Override
    public final int hashCode() {
        return this.color != null ? 10 ^ this.color.hashCode() : 10;
    }
}
