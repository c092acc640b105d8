package app.codec;

/**
 * Stand-in for the engine type BrushValue: the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class BrushValue extends Drawable {
    public Object brushColor;
    public app.codec.Color2 color;
    public BrushValue(app.codec.Color2 p0) { this.color = p0; }
    public BrushValue(java.lang.Object p0) {}
}
