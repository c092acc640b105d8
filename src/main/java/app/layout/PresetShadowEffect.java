package app.layout;

/**
 * The preset shadow of a shape's effect list, kind 2 (written as a:prstShdw): the preset number, distance, direction and colour.
 */
public final class PresetShadowEffect extends DictEntry implements Cloneable {
    public int preset;
    public double distance;
    public RotationSpec direction;
    public Point color;

    @Override
    public final DictEntry copy() {
        try {
            return (PresetShadowEffect) this.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public final int getKind() {
        return 2;
    }
}
