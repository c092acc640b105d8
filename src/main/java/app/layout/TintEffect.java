package app.layout;

/**
 * The tint effect of a picture (tint), kind 16 of the effect list: amount is how far (a fraction)
 * the colours are tinted toward hue.
 */
public final class TintEffect extends PictureEffect {
    public double amount;
    public double hue;

    @Override
    public final int size() {
        return 16;
    }

    @Override
    public final boolean equals(Object o) {
        return super.equals(o) && ((TintEffect) o).amount == this.amount && ((TintEffect) o).hue == this.hue;
    }

    @Override
    public final int hashCode() {
        return 16 ^ Double.hashCode(this.amount) ^ Double.hashCode(this.hue);
    }
}
