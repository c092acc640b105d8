/*
 * Holds stroke settings: brush, width, dash pattern and style, caps, join, miter limit and
 * compound array. Dash style codes 0–4 select shared static patterns, and installing an explicit
 * array switches the style to custom code 5. copy() is a plain clone that shares arrays, brush and
 * customCap, while deepCopy() also duplicates the brush.
 */
package app.codec;

import java.util.Objects;

public final class StrokeStyle implements Cloneable
{
    /**
     * dashArray points at these shared arrays, not copies, so changing an element in place affects
     * every StrokeStyle using that style.
     */
    public static float[] DOT_PATTERN;
    public static float[] DASH_DOT_PATTERN;
    public Drawable brush;
    public float[] compoundArray;
    public float dashOffset;
    public float strokeWidth;
    public float[] dashArray;
    public int endCap;
    public int lineJoin;
    public int startCap;
    public int dashCap;
    public float miterLimit;
    public int compoundCount;
    public Dimensions customCap;
    public int dashStyle;
    public static float[] SOLID_PATTERN;
    public int modeCode;
    public static float[] DASH_DOT_DOT_PATTERN;
    public static float[] DASH_PATTERN;
    
    /**
     * Needs at least two entries, each of which must truncate to a positive int; {0.5, 1} fails
     * because 0.5 truncates to 0, while {1.5, 2} passes.
     */
    public static boolean isValidDashArray(final float[] array) {
        if (array == null) {
            return false;
        }
        if (array.length <= 1) {
            return false;
        }
        for (float n : array) {
            if ((int)n <= 0) {
                n = 0.0f;
            }
            if (n <= 0.0f) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Defaults are a solid line, width 1, miter limit 10 and zero cap, join and dash codes; brush
     * stays null.
     */
    public StrokeStyle() {
        this.compoundArray = StrokeStyle.SOLID_PATTERN;
        this.compoundCount = 0;
        this.dashArray = StrokeStyle.SOLID_PATTERN;
        this.dashStyle = 0;
        this.startCap = 0;
        this.endCap = 0;
        this.miterLimit = 10.0f;
        this.lineJoin = 0;
        this.strokeWidth = 1.0f;
        this.customCap = new Dimensions();
        this.dashCap = 0;
    }
    
    public StrokeStyle(final Color2 fontFamily, final float n) {
        this(new BrushValue(fontFamily), n);
    }
    
    /**
     * The brush must be non-null, and the given width replaces the default of 1.
     */
    public StrokeStyle(final Drawable drawable, final float strokeWidth) {
        this.compoundArray = StrokeStyle.SOLID_PATTERN;
        this.compoundCount = 0;
        this.dashArray = StrokeStyle.SOLID_PATTERN;
        this.dashStyle = 0;
        this.startCap = 0;
        this.endCap = 0;
        this.miterLimit = 10.0f;
        this.lineJoin = 0;
        this.strokeWidth = 1.0f;
        this.customCap = new Dimensions();
        this.dashCap = 0;
        this.brush = Objects.requireNonNull(drawable, "brush");
        this.strokeWidth = strokeWidth;
    }
    
    /**
     * dashStyle is stored before the switch, so an unknown code throws but still leaves the new
     * code in place. Code 5 keeps whatever dashArray is already set.
     */
    public final void setDashStyle(final int dashStyle) {
        this.dashStyle = dashStyle;
        switch (dashStyle) {
            case 1: {
                this.dashArray = StrokeStyle.DASH_PATTERN;
                return;
            }
            case 3: {
                this.dashArray = StrokeStyle.DASH_DOT_PATTERN;
                return;
            }
            case 2: {
                this.dashArray = StrokeStyle.DOT_PATTERN;
                return;
            }
            case 4: {
                this.dashArray = StrokeStyle.DASH_DOT_DOT_PATTERN;
                return;
            }
            case 5: {
                return;
            }
            case 0: {
                this.dashArray = StrokeStyle.SOLID_PATTERN;
                return;
            }
            default: {
                throw new IllegalArgumentException("Unknown dash style.");
            }
        }
    }
    
    public final void setCompoundArray(final float[] compoundArray) {
        this.compoundArray = compoundArray;
    }
    
    /**
     * Sets the style to custom code 5, which setDashStyle(5) would leave untouched.
     */
    public final void setDashArray(final float[] array) {
        this.dashArray = Objects.requireNonNull(array, "value");
        this.dashStyle = 5;
    }
    
    /**
     * Shallow copy: the brush, both float arrays and customCap are shared with the source.
     */
    public final StrokeStyle copy() {
        try {
            return (StrokeStyle)this.clone();
        }
        catch (CloneNotSupportedException ex) {
            throw new IllegalStateException(ex);
        }
    }
    
    /**
     * Only the brush is duplicated, and only when non-null; the arrays and customCap are still
     * shared.
     */
    public final StrokeStyle deepCopy() {
        final StrokeStyle strokeStyle;
        try {
            strokeStyle = (StrokeStyle)this.clone();
        }
        catch (CloneNotSupportedException ex) {
            throw new IllegalStateException(ex);
        }
        if (this.brush != null) {
            strokeStyle.brush = this.brush.copy();
        }
        return strokeStyle;
    }
    
    static {
        StrokeStyle.DOT_PATTERN = new float[] { 1.0f, 1.0f };
        StrokeStyle.DASH_PATTERN = new float[] { 3.0f, 1.0f };
        StrokeStyle.DASH_DOT_PATTERN = new float[] { 3.0f, 1.0f, 1.0f, 1.0f };
        StrokeStyle.DASH_DOT_DOT_PATTERN = new float[] { 3.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f };
        // An empty array means a solid line; isValidDashArray rejects it.
        StrokeStyle.SOLID_PATTERN = new float[0];
    }
}
