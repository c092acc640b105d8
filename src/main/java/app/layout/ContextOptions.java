package app.layout;

/**
 * How a render context draws shape effects (ContextAccessor's settings): mode 0 draws them,
 * 1 leaves them out, 2 is the layout's other render mode; style 1 draws 3-D effects with the
 * scene renderer. Warnings go to errorListener.
 */
public final class ContextOptions {
    public byte mode;
    public int style;
    public ErrorListener errorListener;
    /** The drawing's z-order and render flags, as DmlShapeBuilder hands them on. */
    public int zIndex;
    public int flags;
}
