package app.layout;

/**
 * A set of text run properties by key (a list level's default run properties, a theme's defaults);
 * keys not set here are looked up in the parent set.
 */
public final class PropertySet2 implements Resettable, Cloneable {
    public StyleMap store = new StyleStore();

    public final void setParent(PropertySet2 parent) {
        ((StyleStore) this.store).parent = new ValueHolder(parent.store);
    }

    public final void setProp(int key, Object value) {
        ((StyleStore) this.store).put(key, value);
    }

    /** The number of properties set here (not counting the parent's), as ShapeModel counts its store. */
    @Override
    public final int getCount() {
        return ((StyleStore) this.store).size();
    }

    @Override
    public final boolean isDefault() {
        return ((StyleStore) this.store).size() == 0;
    }

    /** The copy holds its own store (and a copy of the parent chain). */
    public final PropertySet2 deepCopy() {
        PropertySet2 copy;
        try {
            copy = (PropertySet2) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        copy.store = ((StyleStore) this.store).copy();
        return copy;
    }

    // Stand-in: no file gives the property the run font size is kept under; none.
    public FontSizeValue getFontSize() {
        return null;
    }
}
