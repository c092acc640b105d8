package app.layout;

/** An OfficeArt property whose whole value is the 32-bit value of its table entry. */
public final class SimpleProperty extends OfficeArtProperty {
    public int value;

    public SimpleProperty(int id, int value) {
        super(id);
        this.value = value;
    }

    @Override
    public final boolean isComplex() {
        return false;
    }

    @Override
    public final int getValue() {
        return value;
    }
}
