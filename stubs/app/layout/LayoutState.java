package app.layout;

/**
 * Stand-in for the engine type LayoutState (issue 4): the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class LayoutState {
    public app.codec.Rectangle bounds;
    public Object chartData;
    public Object clip;
    public app.layout.DocumentContext context;
    public Object extent;
    public Object layerStack;
    public Object layers;
    public Object ltrOffset;
    public Object metrics;
    public Object options;
    public Object palette;
    public Object registry;
    public Object renderers;
    public Object rtlOffset;
    public Object scaleBits;
    public Object settings;
    public app.codec.DocumentSource[] slots;
    public java.util.ArrayDeque<app.codec.DocumentSource> stack;
    public Object strokes;
    public Object theme;
    public app.codec.DocumentSource allocateSlot(int p0) { return null; }
    public app.codec.DocumentSource createLayer(int p0) { return null; }
    public Object currentLayer() { return null; }
    public Object endLayer() { return null; }
    public Object finish() { return null; }
    public Object getContainer() { return null; }
    public app.codec.DocumentSource getDocument() { return null; }
    public Object getEdge(int p0, int p1, boolean p2) { return null; }
    public app.codec.Reference getLayer(int p0) { return null; }
    public Object getScale() { return null; }
    public app.codec.Reference getSlot(int p0) { return null; }
    public int getStyleCount() { return 0; }
    public app.codec.DocumentSource getTarget() { return null; }
    public boolean isRendered(long p0) { return false; }
    public app.codec.DocumentSource newLayer(int p0) { return null; }
    public Object popLayer() { return null; }
    public Object update() { return null; }
}
