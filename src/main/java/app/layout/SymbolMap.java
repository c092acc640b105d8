/*
 * Holds border, shading, paragraph and light-rig property objects and a flag on top of
 * EntryHolder's entries. The getters for borders, shading and light rig create an empty object on
 * first use, so they never return null. copyProperties gives a copy whose borders, shading and
 * paragraph properties are separate copies. equals and hashCode are built from borders, shading,
 * paragraph properties and the flag.
 */
package app.layout;

import app.codec.BitArrays;
import app.codec.BooleanHash;

public final class SymbolMap
extends EntryHolder
implements Cloneable {
    public IndexedBorder shading;
    public ParagraphProps paragraphProps;
    public ShapeTypeInfo borders;
    public boolean hasFlag;

    /**
     * The clone is treated as sharing its nested objects, so each of borders, shading and
     * paragraph properties that is present is then swapped for its own copy().
     */
    public final SymbolMap copyProperties() {
        Object copy;
        try {
            copy = this.clone();
        }
        catch (CloneNotSupportedException cnse) {
            throw new IllegalStateException(cnse);
        }
        SymbolMap result = (SymbolMap)copy;
        ShapeTypeInfo borders = this.borders;
        if (borders != null) {
            result.borders = borders.copy();
        }
        IndexedBorder shading = this.shading;
        if (shading != null) {
            result.shading = shading.copy();
        }
        ParagraphProps paragraphProps = this.paragraphProps;
        if (paragraphProps != null) {
            result.paragraphProps = paragraphProps.copy();
        }
        result.entries = this.getEntries();
        return result;
    }

    public SymbolMap() {
        this.hasFlag = false;
    }

    public SymbolMap(boolean hasFlag) {
        this.hasFlag = hasFlag;
    }

    public final IndexedBorder getShading() {
        if (this.shading == null) {
            this.shading = new IndexedBorder();
        }
        return this.shading;
    }

    public final ShapeTypeInfo getBorders() {
        if (this.borders == null) {
            this.borders = new ShapeTypeInfo();
        }
        return this.borders;
    }

    @Override
    public final boolean equals(Object rhs) {
        if (rhs == this) {
            return true;
        }
        // Reads through getBorders and getShading, so comparing creates empty borders and shading
        // on both maps where they are missing, and a missing one compares like a fresh empty one.
        if (!BitArrays.equalsDeep(this, rhs)) {
            return false;
        }
        SymbolMap other = (SymbolMap)rhs;
        return other.hasFlag == this.hasFlag && BitArrays.equalsNullSafe(other.getBorders(), this.getBorders()) && BitArrays.equalsNullSafe(other.getShading(), this.getShading()) && BitArrays.equalsNullSafe(other.paragraphProps, this.paragraphProps);
    }

    @Override
    public final int hashCode() {
        // XOR of the borders, the shading, the paragraph properties when present and the flag's
        // hash; the light rig plays no part, matching equals.
        int result = this.getBorders().hashCode() ^ 0 ^ this.getShading().hashCode();
        if (this.paragraphProps != null) {
            result ^= this.paragraphProps.hashCode();
        }
        result ^= BooleanHash.hashBoolean(this.hasFlag);
        return result;
    }

    public LightRig lightRig;

    public final LightRig getLightRig() {
        if (this.lightRig == null) {
            this.lightRig = new LightRig();
        }
        return this.lightRig;
    }
}
