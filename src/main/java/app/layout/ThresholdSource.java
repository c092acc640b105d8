package app.layout;

/**
 * The bi-level (threshold) effect of a picture, kind 7 of the effect list: colours darker than
 * level (a fraction 0..1 of full brightness) turn black, the rest white.
 */
public final class ThresholdSource extends PictureEffect {
    public double level;

    @Override
    public final int size() {
        return 7;
    }

    @Override
    public final boolean equals(Object o) {
        return super.equals(o) && ((ThresholdSource) o).level == this.level;
    }

    @Override
    public final int hashCode() {
        return 7 ^ Double.hashCode(this.level);
    }
}
