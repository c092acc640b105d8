package app.layout;

import app.codec.Color2;

public final class ShapeStyle2 implements Cloneable {
    public ShapeGeometry geometry;
    public int zIndex;
    public boolean isHidden;
    public boolean isLocked;
    public boolean isRotated;
    public boolean isFlipped;
    public boolean isSelected;
    public boolean isVisible;
    public FillProperties fill;
    public Color2 fontStyle;
    public Color2 lineStyle;
    public Color2 fillStyle;
    public Color2 textStyle;
    public Color2 effectStyle;
    public Color2 outlineStyle;
    public Color2 shadowStyle;
    public DisplayOptions shapeProperties;
    public int zOrder;
    /** Set while a shape is laid out on its own (DmlShapeBuilder), restored afterwards. */
    public boolean suspended;
    /** Text may run past the shape (ShapeRunNode lays it out as overflowing). */
    public boolean overflow;
    /** Text direction handed to DmlShapeBuilder: 1 or 2, anything else counts as 0. */
    public int direction;
    /** Layout flags copied onto the document's layout options before a shape is built. */
    public int layoutFlags;
    /** Text-only mode: runs are taken as plain text, without the token shaper (FieldConverter). */
    public boolean textOnly;
    /** Set when the layout is built, from the loader state (EditRange: neither swapAxes nor enabled). */
    public boolean simpleLayout;
    /** The render mode (1 or 2, anything else counts as 0) Span2 hands to its context options. */
    public int renderMode;

    // Stand-in: the layout option Span2 tests to drop a span's vertical offset; no file sets it.
    public boolean ignoreVerticalOffset;

    // Stand-in: the tight-leading layout option (Span2.getInsetTop); no file sets it.
    public boolean tightLeading;

    // Stand-in: the mirrored-layout option DashRun tests on its paragraph's options; no file sets it.
    public boolean mirrored;

    // Stand-in: the layout restriction with which SlotLineBreaker stops at the first slot outside its start's container; no file sets it.
    public Object restriction;

    // Stand-in: the options whose enabled flag EditRange copies into isHidden when the save options change; no file shows them, so options that are never enabled.
    public ShapeOptions getOptions() {
        return new ShapeOptions();
    }

    /** Stand-in: the type of ShapeStyle2.getOptions() (EditRange), not shown by any file. */
    public static final class ShapeOptions {
        public boolean isEnabled() {
            return false;
        }
    }

    // Stand-in: whether the options are enabled (ParagraphPart, with options disabled, refuses to merge a part into
    // its parent after a column break); no file sets or shows it, so false.
    public boolean isEnabled() {
        return false;
    }

    public ShapeStyle2() {
        Color2 none = Color2.NONE;
        this.fontStyle = none;
        this.lineStyle = none;
        this.fillStyle = none;
        this.textStyle = none;
        this.effectStyle = none;
        this.outlineStyle = none;
        this.shadowStyle = none;
        this.shapeProperties = new DisplayOptions();
        this.zOrder = 0;
    }

    /**
     * Drops the layout only when z is true and a layout exists.
     */
    public static void invalidateIf(boolean z, EditRange document2) {
        if (z && document2.hasLayout()) {
            document2.layout = null;
        }
    }

    public static boolean isShapingSupported(int wrapType) {
        return wrapType == 40 || wrapType == 41;
    }

    /**
     * Object.clone is shallow, so the copy shares geometry, fill, styles and shapeProperties with
     * the original.
     */
    public final ShapeStyle2 copy() {
        try {
            return (ShapeStyle2) clone();
        } catch (CloneNotSupportedException e) {
            // Not reached while the class implements Cloneable.
            throw new IllegalStateException(e);
        }
    }

    /** The save format the layout is made for: zOrder holds it (EditRange sets it from the save options). */
    public final int getSaveFormat() {
        return this.zOrder;
    }

    public final boolean isTextOnly() {
        return this.textOnly;
    }

    public final FillProperties getOrCreateFill() {
        if (this.fill == null) {
            this.fill = new PdfSaveOptions();
        }
        return this.fill;
    }

    public final boolean isWrapped() {
        if (this.geometry == null) {
            return false;
        }
        // Without geometry nothing wraps. With no save options, the format counts as 40, the PDF
        // save format, so none are created here.
        return isShapingSupported(this.fill == null ? 40 : getOrCreateFill().getSaveFormat());
    }
}
