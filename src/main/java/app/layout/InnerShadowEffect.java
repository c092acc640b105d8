package app.layout;

/**
 * The inner shadow of a shape's effect list, kind 1 (written as a:innerShdw): blur radius, distance, direction and colour.
 */
public final class InnerShadowEffect extends DictEntry implements Cloneable {
    public double blurRadius;
    public double distance;
    public RotationSpec direction;
    public Point color;

    @Override
    public final DictEntry copy() {
        try {
            return (InnerShadowEffect) this.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public final int getKind() {
        return 1;
    }
}
