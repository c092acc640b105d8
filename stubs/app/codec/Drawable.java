package app.codec;

/**
 * Stand-in for the engine type Drawable: the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class Drawable implements Cloneable {
    public int kind;
    public int type;
    public static app.codec.Drawable createDefault() { return null; }
    public static app.codec.Drawable empty() { return null; }
    /** A brush of the fully transparent colour (a space marker draws with it). */
    public static app.codec.BrushValue transparent() { return new app.codec.BrushValue(app.codec.Color2.TRANSPARENT); }
    public app.codec.Drawable copy() { try { return (app.codec.Drawable) super.clone(); } catch (CloneNotSupportedException e) { throw new IllegalStateException(e); } }
    public Object getItemType() { return null; }
    public boolean isEmpty() { return false; }
}
