package app.layout;

/**
 * One entry of an OfficeArt property table: its id (the low 14 bits of the stored id). A simple
 * property stores a 32-bit value; a complex one stores the size of its data, which follows the
 * whole table (see OfficeArtPropertiesRecord).
 */
public abstract class OfficeArtProperty {
    public int id;

    public OfficeArtProperty(int id) {
        this.id = id;
    }

    public abstract boolean isComplex();

    /** The 32-bit value stored in the table entry. */
    public abstract int getValue();
}
