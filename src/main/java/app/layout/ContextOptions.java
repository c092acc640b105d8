package app.layout;

import app.codec.DocumentStream2;
import java.util.HashMap;
import java.util.Map;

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
    /** The layout the drawing is rendered for (DmlShapeBuilder hands on its own). */
    public LayoutEngine theme;
    /** The inner shapes drawn along with the rendered one, each with its drawing (DmlShapeBuilder binds them after the render). */
    public Map<Shape, DocumentStream2> innerStreams = new HashMap<>();

    /** The option entries (TransformPipeline checks whether there are any). */
    public java.util.List<Object> entries = new java.util.ArrayList<>();
}
