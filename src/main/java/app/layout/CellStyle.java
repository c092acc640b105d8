/*
 * Value object for a cell's formatting that is compared field by field and shared through
 * interning. computeHash mixes the sixteen format fields into the hash that HashBuilder keeps.
 * equals checks the same fields in the same order, so two styles with equal fields are equal and
 * hash alike. intern maps a style to one canonical instance: one of three shared default styles
 * when it equals one of them, or otherwise the entry in its registry's cellStyleMap, where it
 * registers itself the first time. The predicates read lineStyle and locked as small codes.
 */
package app.layout;

import app.codec.BitArrays;
import app.util.BitmapUtils;

public final class CellStyle extends HashBuilder {
    public int fontId;
    public int fillId;
    public int borderId;
    public int numFmtId;
    public int alignment;
    public int indent;
    public int wrapText;
    public int shrinkToFit;
    public int hidden;
    public int locked;
    public int rotation;
    public int verticalAlign;
    public int lineStyle;
    public int weight;
    public boolean applyFlag;
    public int flags;

    /**
     * Returns the shared instance equal to the given style, registering it if there is none.
     */
    public static CellStyle intern(CellStyle cs) {
        CellStyle key = cs;

        // A null argument is not rejected; it is replaced by a fresh style constructed with a null
        // registry.
        if (key == null) {
            key = new CellStyle(null);
        }

        MapRegistry registry = key.source;
        // A style without a registry has no map to be looked up in, so it is returned as it is.
        if (registry == null) {
            return key;
        }

        // Frozen styles are returned unchanged, without lookup or registration.
        if (key.frozen) {
            return key;
        }

        // The three shared defaults are checked before the map, so a style equal to one of them
        // gets that instance and is never put into cellStyleMap.
        if (key.equals(MathFrame.DEFAULT)) {
            return MathFrame.DEFAULT;
        }

        if (key.equals(RenderSettings.defaultStyle)) {
            return RenderSettings.defaultStyle;
        }

        if (key.equals(TextStyleDefaults.DEFAULT_STYLE)) {
            return TextStyleDefaults.DEFAULT_STYLE;
        }

        CellStyle bound = BitArrays.getIfPresent(key.source.cellStyleMap, key);
        // The first style with these field values becomes the canonical entry and is mapped to
        // itself; later equal styles get that entry back instead of themselves. Example: A and B
        // have equal fields and A is interned first, so intern(A) stores A and returns A, and
        // intern(B) returns A.
        if (bound == null) {
            BitmapUtils.putEntry(key.source.cellStyleMap, key, key);
        } else {
            key = bound;
        }

        return key;
    }

    @Override
    public final void computeHash() {
        mixInt(fontId);
        mixInt(fillId);
        mixInt(borderId);
        mixInt(numFmtId);
        mixInt(alignment);
        mixInt(indent);
        mixInt(wrapText);
        mixInt(shrinkToFit);
        mixInt(verticalAlign);
        mixInt(rotation);
        mixInt(locked);
        mixInt(hidden);
        mixInt(lineStyle);
        mixInt(weight);
        mixBoolean(applyFlag);
        mixInt(flags);
    }

    public CellStyle(MapRegistry map) {
        super(map);
    }

    /**
     * Codes 1, 2, 4 and 5 count as dashed. 4 and 5 are also exactly the codes isDouble accepts, so
     * every double style counts as dashed here too.
     */
    public static boolean isDashedType(int ftype) {
        return ftype == 1 || ftype == 2 || ftype == 4 || ftype == 5;
    }

    @Override
    public final boolean equals(Object toCompare) {
        if (toCompare == this) {
            return true;
        }

        if (!equalsHash(toCompare)) {
            return false;
        }

        CellStyle alert = (CellStyle) toCompare;

        if (this.fontId != alert.fontId) {
            return false;
        }
        if (this.fillId != alert.fillId) {
            return false;
        }
        if (this.borderId != alert.borderId) {
            return false;
        }
        if (this.numFmtId != alert.numFmtId) {
            return false;
        }
        if (this.alignment != alert.alignment) {
            return false;
        }
        if (this.indent != alert.indent) {
            return false;
        }
        if (this.wrapText != alert.wrapText) {
            return false;
        }
        if (this.shrinkToFit != alert.shrinkToFit) {
            return false;
        }
        if (this.verticalAlign != alert.verticalAlign) {
            return false;
        }
        if (this.rotation != alert.rotation) {
            return false;
        }
        if (this.locked != alert.locked) {
            return false;
        }
        if (this.hidden != alert.hidden) {
            return false;
        }
        if (this.lineStyle != alert.lineStyle) {
            return false;
        }
        if (this.weight != alert.weight) {
            return false;
        }
        if (this.applyFlag != alert.applyFlag) {
            return false;
        }
        if (this.flags != alert.flags) {
            return false;
        }
        return true;
    }

    /**
     * Any nonzero lineStyle counts as a border.
     */
    public final boolean hasBorder() {
        return this.lineStyle != 0;
    }

    // The fill colour of a run's shading (key 370): MathTextElement sets it, LayoutNode3.drawBackground paints it; no colour until set.
    public app.codec.Color2 color = app.codec.Color2.EMPTY;

    // Stand-in: makes the borders the run's own before a change (MathTextElement); this object holds no shared state to split.
    public final void ensureOwnCopy() {
    }

    // Stand-in: whether the borders set nothing (RunPropertiesWriter then skips key 370); the test is not shown.
    public final boolean isEmpty() {
        return false;
    }

    @Override
    public final int hashCode() {
        return super.hashCode();
    }

    /**
     * Applies isDashedType to lineStyle, so lineStyle 2 yields true and 3 yields false.
     */
    public final boolean hasDiagonal() {
        return isDashedType(this.lineStyle);
    }

    /**
     * Reads the locked field: 1 through 5 give true; 0, negatives and anything above 5 give false.
     */
    public final boolean isVertical() {
        int locked = this.locked;
        return locked == 1 || locked == 2 || locked == 3 || locked == 4 || locked == 5;
    }

    public final boolean isDouble() {
        return this.lineStyle == 4 || this.lineStyle == 5;
    }
}
