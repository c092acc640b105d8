/*
 * Holds paragraph-level properties as integer-keyed values in a StyleStore whose parent provider
 * supplies inherited values, starting from the shared defaultStore. getRaw and setRaw touch only
 * the local values map, while getValue goes through the store's resolve and the typed getters cast
 * its result. Borders live in a separate PropertySet2 that is created on first use. copy builds a
 * new instance with a copied store and borders and a copy of each spec value held locally.
 */
package app.layout;

public final class ParagraphProperties extends EntryHolder implements Cloneable {
    public PropertySet2 borders;
    /**
     * Shared default parent that every new instance starts from.
     */
    public static CopyableProvider defaultStore = new ValueHolder(DefaultSettings.INSTANCE);
    public StyleMap store;
    public boolean trackChanges;

    public ParagraphProperties() {
        StyleStore sp = (StyleStore)(this.store = new StyleStore());
        sp.parent = defaultStore;
    }

    /**
     * Reads the local values map only; getValue is the lookup that goes through resolve.
     */
    public final Object getRaw(int key) {
        return ((StyleStore)this.store).values.get(key);
    }

    public final void copyFrom(ParagraphProperties pp) {
        // Replaces the parent provider with a ValueHolder over pp's store. No values are put into
        // this store, and the previous parent is dropped.
        ValueHolder gi = new ValueHolder(pp.store);
        ((StyleStore)this.store).parent = gi;
    }

    public final void setStore(CopyableProvider gi) {
        ((StyleStore)this.store).parent = gi;
    }

    public final boolean isEmpty() {
        // getBorders creates the border set when it is absent, so this check can allocate it.
        return ((StyleStore)this.store).size() == 0 && !this.trackChanges && ((StyleStore)this.getBorders().store).size() == 0;
    }

    public final boolean hasNonZeroLevel() {
        // Resolves key 15 twice. A null result or a zero bullet state gives false.
        return this.getSpacingRule() != null && this.getSpacingRule().state != 0;
    }

    public final ParagraphProperties copy() {
        ParagraphProperties cloneInstance;

        try {
            // clone copies fields shallowly; the steps below replace the shared store, borders and
            // spec objects.
            cloneInstance = (ParagraphProperties)this.clone();
        } catch (CloneNotSupportedException ex) {
            throw new IllegalStateException(ex);
        }

        if (this.store != null) {
            cloneInstance.store = ((StyleStore)this.store).copy();
        }

        if (this.borders != null) {
            cloneInstance.borders = this.borders.deepCopy();
        }

        // These reads see only local values, and setRaw writes into the clone's already copied
        // store, so the original's entries stay untouched.
        FontSpec spec = (FontSpec)this.getRaw(15);
        if (spec != null) {
            cloneInstance.setRaw(15, spec.copy());
        }

        PositionSpec position = (PositionSpec)this.getRaw(17);
        if (position != null) {
            cloneInstance.setRaw(17, position.copy());
        }

        FrameSpec frame = (FrameSpec)this.getRaw(16);
        if (frame != null) {
            cloneInstance.setRaw(16, frame.copy());
        }

        ShadingSpec shading = (ShadingSpec)this.getRaw(18);
        if (shading != null) {
            cloneInstance.setRaw(18, shading.copy());
        }

        ParagraphAttribute attrA = (ParagraphAttribute)this.getRaw(12);
        if (attrA != null) {
            cloneInstance.setRaw(12, attrA.copy());
        }

        ParagraphAttribute attrB = (ParagraphAttribute)this.getRaw(13);
        if (attrB != null) {
            cloneInstance.setRaw(13, attrB.copy());
        }

        ParagraphAttribute attrC = (ParagraphAttribute)this.getRaw(14);
        if (attrC != null) {
            cloneInstance.setRaw(14, attrC.copy());
        }

        TabStopList tabs = (TabStopList)this.getRaw(19);
        if (tabs != null) {
            cloneInstance.setRaw(19, tabs.copy());
        }

        if (this.hasEntries()) {
            cloneInstance.setRaw(20, this.getEntries());
        }

        return cloneInstance;
    }

    public final int getEndValue() {
        // Unboxing throws NullPointerException when key 1 resolves to null, and the cast fails for
        // a non-Integer value.
        return (Integer)this.getValue(1);
    }

    public final int getStartValue() {
        return (Integer)this.getValue(0);
    }

    public final void setEndValue(int val) {
        this.setRaw(1, val);
    }

    public final void setStartValue(int val) {
        this.setRaw(0, val);
    }

    public final void setRaw(int index, Object val) {
        ((StyleStore)this.store).put(index, val);
    }

    public final Object getValue(int index) {
        return ((StyleStore)this.store).resolve(index);
    }

    public final PropertySet2 getBorders() {
        // Created lazily, so every call after the first returns the same set.
        if (this.borders == null) {
            this.borders = new PropertySet2();
        }

        return this.borders;
    }

    /** The level's run properties under the name ShapeModel.PropertyCursor reads them by (getBorders' set). */
    public final PropertySet2 getProperties() {
        return getBorders();
    }

    public final ShadingSpec getShading() {
        return (ShadingSpec)this.getValue(18);
    }

    public final FrameSpec getFrame() {
        return (FrameSpec)this.getValue(16);
    }

    public final PositionSpec getPosition() {
        return (PositionSpec)this.getValue(17);
    }

    public final FontSpec getSpacingRule() {
        return (FontSpec)this.getValue(15);
    }

    public static final class StyleRef implements CopyableProvider, Cloneable {
        public StyleMap value;

        public StyleRef(ParagraphProperties pp, StyleTable3 st) {
            // The start value (key 0) indexes st.levels; an index outside the array throws.
            int ilvl = pp.getStartValue();
            this.value = st.levels[ilvl].store;
        }

        @Override
        public final CopyableProvider copy() {
            StyleRef copied;
            try {
                copied = (StyleRef)this.clone();
            } catch (CloneNotSupportedException e) {
                throw new IllegalStateException(e);
            }

            if (this.value != null) {
                // The clone would otherwise share value with this instance; the store copy
                // replaces it.
                copied.value = ((StyleStore)this.value).copy();
            }

            return copied;
        }

        @Override
        public final StyleMap getStore() {
            return this.value;
        }
    }

    // Stand-in: the key of the paragraph's bullet mode is not given.
    public final int getBulletMode() {
        return 0;
    }
}
