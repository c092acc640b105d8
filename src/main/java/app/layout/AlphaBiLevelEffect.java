package app.layout;

/**
 * The alpha bi-level effect of a picture (alphaBiLevel), kind 0 of the effect list: alpha below
 * threshold (a fraction 0..1) turns fully transparent, the rest fully opaque.
 */
public final class AlphaBiLevelEffect extends PictureEffect {
    public double threshold;

    @Override
    public final int size() {
        return 0;
    }

    @Override
    public final boolean equals(Object o) {
        return super.equals(o) && ((AlphaBiLevelEffect) o).threshold == this.threshold;
    }

    @Override
    public final int hashCode() {
        return 0 ^ Double.hashCode(this.threshold);
    }
}
