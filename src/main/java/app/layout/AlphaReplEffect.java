package app.layout;

/**
 * The alpha replace effect of a picture (alphaRepl), kind 6 of the effect list: alpha is the
 * fraction (0..1) every alpha value is replaced with.
 */
public final class AlphaReplEffect extends PictureEffect {
    public double alpha;

    @Override
    public final int size() {
        return 6;
    }

    @Override
    public final boolean equals(Object o) {
        return super.equals(o) && ((AlphaReplEffect) o).alpha == this.alpha;
    }

    @Override
    public final int hashCode() {
        return 6 ^ Double.hashCode(this.alpha);
    }
}
