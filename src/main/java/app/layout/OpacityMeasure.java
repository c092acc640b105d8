package app.layout;

/**
 * The fixed opacity effect of a picture, kind 5 of the effect list: value is the fraction (0..1) of
 * the picture's own opacity that is kept.
 */
public final class OpacityMeasure extends PictureEffect {
    public double value;

    @Override
    public final int size() {
        return 5;
    }

    @Override
    public final boolean equals(Object o) {
        return super.equals(o) && ((OpacityMeasure) o).value == this.value;
    }

    @Override
    public final int hashCode() {
        return 5 ^ Double.hashCode(this.value);
    }
}
