package app.layout;

/**
 * An entry of a property dictionary. Each subclass is one kind (getKind) and copies itself deeply;
 * two entries can be equal only when they are of the same class, and subclasses then compare
 * their fields.
 */
public abstract class DictEntry implements Cloneable {
    /** Set when an effect's lengths were converted to font-relative values (text effects). */
    public boolean scaled;

    public abstract DictEntry copy();

    public abstract int getKind();

    @Override
    public boolean equals(Object obj) {
        return obj != null && obj.getClass() == this.getClass();
    }

    @Override
    public int hashCode() {
        return getKind();
    }
}
