package app.layout;

/**
 * Stand-in for the engine type Point: the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 * ColorBase (the DrawingML colour, sRGB/HSL/scheme/...) is the same colour model under its fuller name and extends
 * this; callers that make a colour (fromColor, create) use ColorBase.
 */
public class Point implements Cloneable {
    /** The colour an automatic one is written as; the stand-in has none (null). */
    public static app.layout.Point DEFAULT;
    public app.layout.Point copy() { try { app.layout.Point c = (app.layout.Point) super.clone(); c.modifiers = new java.util.ArrayList<>(modifiers); return c; } catch (CloneNotSupportedException e) { throw new IllegalStateException(e); } }
    /** The colour transforms (alpha, lumMod, ...), applied in order. */
    private java.util.ArrayList<app.layout.BaseTransform> modifiers = new java.util.ArrayList<>();
    public java.util.ArrayList<app.layout.BaseTransform> getModifiers() { return modifiers; }
    /** The kind of colour (TextNode7 answers 7); no caller asks it, the stand-in gives 0. */
    public int getTypeCode() { return 0; }
    /** The kind of colour, as getTypeCode (LabelUtil keeps kind 3, the scheme colour, when automatic). */
    public int getKind() { return getTypeCode(); }
    /** Whether the colour is automatic; the stand-in has no such colour (false). */
    public boolean isAuto() { return false; }
    /** The colour this one gives from a source; no caller asks it, the stand-in gives null. */
    public app.codec.Color2 createNode(app.layout.ColorSource source) { return null; }
    /** Copies this colour's transforms into a copy (a subclass's copy() calls it after setting its own fields). */
    public void copyTo(app.layout.Point target) { target.modifiers = new java.util.ArrayList<>(modifiers); }
    public Object merge(app.layout.Point p0) { return null; }
    public app.layout.Point normalize() { return null; }
    public app.codec.Color2 resolve(java.lang.Object p0, Object p1) { return null; }
}
