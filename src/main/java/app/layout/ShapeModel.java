/*
 * Stores shape properties in a StyleStore keyed by integers, with its parent set to a provider
 * over the default styles. Setters write into the store, getValue resolves a key through the
 * store, and getProp reads only this model's own value map. deepCopy clones the model and then
 * copies each mutable property value it owns, so the copy and the original do not share them.
 * PropertyCursor picks the property store of the level matching the current item's indent.
 */
package app.layout;

import app.codec.NameTree;

public final class ShapeModel extends EntryHolder implements Resettable, Cloneable {
    public static CopyableProvider DEFAULT_STORE = new ValueHolder(PropertyDefaults.defaultStyles);
    public ShapeDictionary extensions;
    public StyleMap store;

    public ShapeModel() {
        StyleStore styleStore = new StyleStore();
        this.store = styleStore;
        styleStore.parent = DEFAULT_STORE;
    }

    @Override
    public final boolean isContainer() {
        return true;
    }

    public final NameTree<ExtensionEntry> getExtensions() {
        // The int getters that unbox a resolved value throw if the key resolves to null.
        return (NameTree) getValue(34);
    }

    public final int getIndent() {
        return ((Integer) getValue(18)).intValue();
    }

    public final void setLocked(boolean locked) {
        setProp(1, Boolean.valueOf(locked));
    }

    public final void setIndent(int indent) {
        setProp(18, Integer.valueOf(indent));
    }

    public final FillBase getTextProps() {
        return (FillBase) getValue(19);
    }

    public final void setOpacity(int opacity) {
        setProp(16, Integer.valueOf(opacity));
    }

    public final void setWidth(int width) {
        setProp(4, Integer.valueOf(width));
    }

    public final void setProp(int key, Object value) {
        ((StyleStore) this.store).put(key, value);
    }

    public final boolean hasProp(int key) {
        return ((StyleStore) this.store).contains(key);
    }

    @Override
    public final int getCount() {
        return ((StyleStore) this.store).size();
    }

    @Override
    public final boolean isDefault() {
        // True when the model holds no entries of its own, whatever its parent supplies.
        return ((StyleStore) this.store).size() == 0;
    }

    public final Object getValue(int key) {
        return ((StyleStore) this.store).resolve(key);
    }

    public final int getOrder() {
        return ((Integer) getValue(10)).intValue();
    }

    public final void setHidden(boolean hidden) {
        setProp(7, Boolean.valueOf(hidden));
    }

    public final CloneableSettings getRight() {
        return (CloneableSettings) getValue(24);
    }

    public final CloneableSettings getLeft() {
        return (CloneableSettings) getValue(22);
    }

    public final NumberProperty getFill() {
        return (NumberProperty) getValue(17);
    }

    // Stand-in: the value LabelUtil.buildShapeProperties copies to run key 140 (the run's spacing, ByteBuffer2.setSpacing); this model's key for it is not shown.
    public final int getBorderWidth() {
        return 0;
    }

    public final int getDepth() {
        // Reads key 16, the same key setOpacity writes.
        return ((Integer) getValue(16)).intValue();
    }

    public final double getDoubleValue() {
        return ((Double) getValue(2)).doubleValue();
    }

    /** An extension list (key 34) is held by this model itself. */
    public final boolean hasExtensionList() {
        return getProp(34) != null;
    }

    /** A copy of this model's own extension list (key 34), each entry copied. */
    public final NameTree<ExtensionEntry> copyExtensionList() {
        return EntryHolder.copyEntries((NameTree<ExtensionEntry>) getProp(34));
    }

    public final Object getProp(int key) {
        return ((StyleStore) this.store).values.get(key);
    }

    public final void copyFrom(ShapeModel other) {
        ((StyleStore) this.store).parent = new ValueHolder(other.store);
    }

    /**
     * Only values held in this model's own map are copied; values supplied by the parent are not.
     * Keys 8, 15 and 17 hold NumberProperty, 19 and 29 FillBase, 20 and 31 MarkItem, 21 Point, 22
     * to 25 CloneableSettings, 26 and 27 PointValue, and 34 the extension list.
     */
    public final ShapeModel deepCopy() {
        try {
            ShapeModel copy = (ShapeModel) super.clone();
            copy.store = ((StyleStore) this.store).copy();
            if (this.extensions != null) {
                copy.extensions = this.extensions.copy();
            }
            NumberProperty number = (NumberProperty) getProp(8);
            if (number != null) {
                copy.setProp(8, number.copy());
            }
            NumberProperty number2 = (NumberProperty) getProp(15);
            if (number2 != null) {
                copy.setProp(15, number2.copy());
            }
            NumberProperty number3 = (NumberProperty) getProp(17);
            if (number3 != null) {
                copy.setProp(17, number3.copy());
            }
            FillBase element = (FillBase) getProp(19);
            if (element != null) {
                copy.setProp(19, element.copy());
            }
            MarkItem mark = (MarkItem) getProp(20);
            if (mark != null) {
                copy.setProp(20, mark.copy());
            }
            Point point = (Point) getProp(21);
            if (point != null) {
                copy.setProp(21, point.copy());
            }
            CloneableSettings settings = (CloneableSettings) getProp(22);
            if (settings != null) {
                copy.setProp(22, settings.copy());
            }
            CloneableSettings settings2 = (CloneableSettings) getProp(23);
            if (settings2 != null) {
                copy.setProp(23, settings2.copy());
            }
            CloneableSettings settings3 = (CloneableSettings) getProp(24);
            if (settings3 != null) {
                copy.setProp(24, settings3.copy());
            }
            CloneableSettings settings4 = (CloneableSettings) getProp(25);
            if (settings4 != null) {
                copy.setProp(25, settings4.copy());
            }
            PointValue pointValue = (PointValue) getProp(26);
            if (pointValue != null) {
                copy.setProp(26, pointValue.copyValue());
            }
            PointValue pointValue2 = (PointValue) getProp(27);
            if (pointValue2 != null) {
                copy.setProp(27, pointValue2.copyValue());
            }
            FillBase element2 = (FillBase) getProp(29);
            if (element2 != null) {
                copy.setProp(29, element2.copy());
            }
            MarkItem mark2 = (MarkItem) getProp(31);
            if (mark2 != null) {
                copy.setProp(31, mark2.copy());
            }
            if (hasExtensionList()) {
                copy.setProp(34, copyExtensionList());
            }
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    public static final class PropertyCursor implements CopyableProvider, Cloneable {
        public StyleMap store;

        public PropertyCursor(ItemContext context, StyleTable3 table) {
            // The current item's indent is used as an index into the table's levels, so it must
            // lie within that array.
            this.store = table.levels[context.current().getIndent()].getProperties().store;
        }

        @Override
        public final CopyableProvider copy() {
            try {
                PropertyCursor cursor = (PropertyCursor) super.clone();
                if (this.store != null) {
                    cursor.store = ((StyleStore) this.store).copy();
                }
                return cursor;
            } catch (CloneNotSupportedException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public final StyleMap getStore() {
            return this.store;
        }
    }
}
