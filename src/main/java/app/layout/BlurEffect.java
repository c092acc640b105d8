package app.layout;

/**
 * The blur effect of a picture (blur), kind 8 of the effect list: radius is the blur radius, and
 * grow tells whether the picture grows by the radius.
 */
public final class BlurEffect extends PictureEffect {
    public double radius;
    public boolean grow;

    @Override
    public final int size() {
        return 8;
    }

    @Override
    public final boolean equals(Object o) {
        return super.equals(o) && ((BlurEffect) o).radius == this.radius && ((BlurEffect) o).grow == this.grow;
    }

    @Override
    public final int hashCode() {
        return 8 ^ Double.hashCode(this.radius) ^ Boolean.hashCode(this.grow);
    }
}
