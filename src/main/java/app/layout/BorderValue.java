/*
 * Holds a paragraph border value made of font size, alignment, color, spacing, bold, italic and
 * hasBorder, hashed through HashBuilder's mix methods. create builds a value and interns it, so
 * equal values share one instance in the registry's paragraphMap. copy gives an independent
 * instance that is not interned. measure turns the value into an integer extent through
 * GeometryUtil.P2. Each field write is preceded by checkMutable.
 */
package app.layout;

import app.codec.BitArrays;
import app.codec.Color2;
import app.codec.GeometryUtil;
import app.util.BitmapUtils;

public final class BorderValue extends HashBuilder {
    public float fontSize;
    public int alignment = 0;
    public Color2 color = Color2.EMPTY;
    public float spacing;
    public boolean bold;
    public boolean italic;
    public boolean hasBorder;

    /**
     * These are shared instances built once in the static block below. Because they have no
     * registry, intern leaves them unregistered.
     */
    public static BorderValue emptyInstance;
    public static BorderValue emptyBoldInstance;
    public static int defaultSize;

    static {
        BorderValue.defaultSize = GeometryUtil.P2(1.45);

        // A null registry makes intern return the new object as it is. hasBorder is set after
        // create, so for this instance it does not take part in interning.
        BorderValue.emptyInstance = BorderValue.create(null, 0f, 0, Color2.EMPTY, 0f, false, false);
        BorderValue.emptyInstance.checkMutable();
        BorderValue.emptyInstance.hasBorder = false;

        // With alignment 1 and fontSize 0.1, hasContent is true for this instance, and it is the
        // only one of the pair that carries hasBorder.
        BorderValue.emptyBoldInstance = BorderValue.create(null, 0.1f, 1, Color2.EMPTY, 0f, false, false);
        BorderValue.emptyBoldInstance.checkMutable();
        BorderValue.emptyBoldInstance.hasBorder = true;
    }

    public BorderValue(MapRegistry mapRegistry0) {
        super(mapRegistry0);
    }

    // returns the registry's shared instance equal to src, registering src if none exists
    public static BorderValue intern(BorderValue src) {
        // A null source is rejected, and the exception message names the parameter.
        if(src == null) {
            throw new IllegalArgumentException("src");
        }
        MapRegistry registry = src.source;
        // Only a value with a registry that is not frozen is looked up. If an equal value is
        // already stored, the caller gets that stored instance and src is dropped; otherwise src
        // itself is stored under itself.
        if(registry != null && !src.frozen) {
            BorderValue cached = BitArrays.getIfPresent(registry.paragraphMap, src);
            if(cached == null) {
                BitmapUtils.putEntry(src.source.paragraphMap, src, src);
            }
            else {
                src = cached;
            }
        }
        return src;
    }

    /**
     * The arguments are, in order, fontSize, alignment, color, spacing, bold and italic. hasBorder
     * stays false, and the color is stored as color0.copy(), so a null color0 throws.
     */
    public static BorderValue create(MapRegistry mapRegistry0, float f, int v1, Color2 color0, float f1, boolean z, boolean z1) {
        BorderValue property0 = new BorderValue(mapRegistry0);
        property0.checkMutable();
        property0.fontSize = f;
        property0.checkMutable();
        property0.alignment = v1;
        property0.checkMutable();
        property0.color = color0.copy();
        property0.checkMutable();
        property0.spacing = f1;
        property0.checkMutable();
        property0.bold = z;
        property0.checkMutable();
        property0.italic = z1;
        return BorderValue.intern(property0);
    }

    /**
     * && binds tighter than ||. Spacing above 0 is enough on its own; otherwise both a nonzero
     * alignment and a positive font size are needed. For example alignment 0 with spacing 1 gives
     * true, and alignment 0 with fontSize 2 and spacing 0 gives false.
     */
    public final boolean hasContent() {
        return this.alignment != 0 && this.fontSize > 0f || this.spacing > 0f;
    }

    @Override
    public final void computeHash() {
        this.mixBoolean(this.bold);
        this.mixBoolean(this.italic);
        this.mixBoolean(this.hasBorder);
        this.mixInt(this.color.value);
        this.mixInt(this.alignment);
        this.mixInt(Float.floatToIntBits(this.fontSize));
        this.mixInt(Float.floatToIntBits(this.spacing));
    }

    @Override
    public final boolean equals(Object object0) {
        if(object0 == this) {
            return true;
        }
        // equalsHash is the first gate, and the cast and the field-by-field comparison below run
        // only after it passes.
        if(!this.equalsHash(object0)) {
            return false;
        }
        BorderValue other = (BorderValue)object0;
        return this.fontSize == other.fontSize && this.alignment == other.alignment && BitArrays.areEqual(this.color, other.color) && this.bold == other.bold && this.italic == other.italic && this.spacing == other.spacing && this.hasBorder == other.hasBorder;
    }

    @Override
    public final int hashCode() {
        return super.hashCode();
    }

    /**
     * Returns 0 when there is no content. Otherwise it converts the pattern length for this
     * alignment and size, doubles it when bold, and adds the converted spacing. For example a
     * converted pattern length of 10, bold, with converted spacing 4 gives 24.
     */
    public final int measure() {
        if(!this.hasContent()) {
            return 0;
        }
        int v = GeometryUtil.P2(BorderLine.getPatternLength(this.alignment, this.fontSize));
        if(this.bold) {
            v *= 2;
        }
        return GeometryUtil.P2(this.spacing) + v;
    }

    /**
     * A null source yields a default value with no registry. Otherwise the copy keeps the source's
     * registry and all seven fields but is left uninterned, so it can still be changed before
     * intern is called.
     */
    public static BorderValue copy(BorderValue src) {
        if(src == null) {
            return new BorderValue(null);
        }
        BorderValue property0 = new BorderValue(src.source);
        property0.setColor(src.color);
        float fontSize_Snapshot = src.fontSize;
        property0.checkMutable();
        property0.fontSize = fontSize_Snapshot;
        int v = src.alignment;
        property0.checkMutable();
        property0.alignment = v;
        boolean bold_Snapshot = src.bold;
        property0.checkMutable();
        property0.bold = bold_Snapshot;
        boolean italic_Snapshot = src.italic;
        property0.checkMutable();
        property0.italic = italic_Snapshot;
        float spacing_Snapshot = src.spacing;
        property0.checkMutable();
        property0.spacing = spacing_Snapshot;
        boolean hasBorder_Snapshot = src.hasBorder;
        property0.checkMutable();
        property0.hasBorder = hasBorder_Snapshot;
        return property0;
    }

    /**
     * Stores a copy of newColor, so later changes to the caller's object do not reach this value.
     */
    public final void setColor(Color2 newColor) {
        this.checkMutable();
        this.color = newColor.copy();
    }
}
