package app.layout;

import app.codec.DocumentSource;
import java.util.ArrayDeque;

/**
 * The drawing state of one chart layout: the stack of groups drawn into (the top one is the
 * current target; the root stays at the bottom), the numbered layers (slots) the renderers draw
 * into, each created on first use inside the group current at that time and kept in number order
 * among its sibling layers, and the renderers shared by the chart's parts.
 */
public class LayoutState {
    /** The first chart layout's bounds (FlowLayout.positionFragments takes them while these are empty); empty until set. */
    public app.codec.Rectangle bounds = new app.codec.Rectangle();
    public Object chartData;
    /** The chart clip (LineChartRenderer applies it to a series buffer unless empty); empty until set. */
    public app.codec.Rectangle clip = app.codec.Rectangle.EMPTY;
    public ContextAccessor context;
    /** Packed width (low float bits) and height of the chart the layout fills. */
    public long extent;
    public OffsetValue ltrOffset;
    public ChartTextMetrics metrics;
    public ChartRenderOptions options = new ChartRenderOptions();
    public RendererPalette palette = new RendererPalette();
    public final StrategyRegistry registry = new StrategyRegistry(this);
    public final RendererCache renderers = new RendererCache(this);
    public OffsetValue rtlOffset;
    /** The chart space drawn: its style number (1-48) picks the built-in chart style (ColorTableLookup). */
    public ChartSpace settings;
    public DocumentSource[] slots = new DocumentSource[0];
    public ArrayDeque<DocumentSource> stack = new ArrayDeque<>();
    public SeriesStrokes strokes = new SeriesStrokes();
    public Object theme;
    public final DocumentSource root = new DocumentSource();
    /** The render context that keeps the marker table (LabelUtil.createShapeGeometry draws series markers with it). */
    public RenderContext renderContext;
    // Stand-in: the renderer a data label's leader lines are styled with (LabelUtil.applyRanges hands defaults.get() to
    // TextFactory.apply); no file shows which renderer it is or where it is made, so it gives none (null).
    public final java.util.function.Supplier<ChartRenderer> defaults = () -> null;

    public LayoutState() {
        stack.push(root);
    }

    /**
     * The layout of a chart space drawn with the render parameters' context (ChartPlotter.render; a child's parameters
     * take it back) and size, the chart frame's packed size (ShapeRenderer.measureExtent seeds it) as extent.
     */
    public LayoutState(ChartSpace settings, RenderParams params) {
        this();
        this.settings = settings;
        this.context = params.accessor;
        this.extent = params.size;
    }

    /** Layer {@code index}, created on first use inside the current group. */
    public Object getTheme() {
        return theme;
    }

    public DocumentSource getLayer(int index) {
        if (index >= slots.length) {
            slots = java.util.Arrays.copyOf(slots, index + 1);
        }
        DocumentSource layer = slots[index];
        if (layer == null) {
            layer = new DocumentSource();
            slots[index] = layer;
            DocumentSource parent = getTarget();
            int position = parent.children.size();
            for (int i = 0; i < parent.children.size(); i++) {
                int other = java.util.Arrays.asList(slots).indexOf(parent.children.get(i));
                if (other > index) {
                    position = i;
                    break;
                }
            }
            parent.children.add(position, layer);
        }
        return layer;
    }

    public DocumentSource allocateSlot(int index) { return getLayer(index); }
    public DocumentSource createLayer(int index) { return getLayer(index); }
    public DocumentSource newLayer(int index) { return getLayer(index); }
    public DocumentSource getSlot(int index) { return getLayer(index); }

    /** The group drawn into now: the top of the stack. */
    public DocumentSource getTarget() { return stack.peek(); }
    public DocumentSource currentLayer() { return getTarget(); }
    public DocumentSource getContainer() { return getTarget(); }
    public DocumentSource getDocument() { return getTarget(); }

    /** Ends the group pushed last; the one below it becomes the target again. */
    public DocumentSource finish() { return stack.size() > 1 ? stack.pop() : null; }
    public DocumentSource endLayer() { return finish(); }
    public DocumentSource popLayer() { return finish(); }


    // Stand-in: the number of styles the chart's renderer edits is not held here.
    public int getStyleCount() {
        return 0;
    }

    // Stand-in: which shapes have been rendered is not tracked here.
    public boolean isRendered(long shapeId) {
        return false;
    }

    // Stand-in: the layout keeps no scale of its own (DataLabel passes it as the label width factor).
    public float getScale() {
        return 0;
    }

    // Stand-in: the least width a polar chart's category label is laid out at (PolarPlane hands it to
    // LabelUtil.createGradientShader as minWidth) is not kept here; 0, so the label's measured width is taken.
    public float getTextDefaults() {
        return 0f;
    }

    // Stand-in: the state keeps nothing to bring up to date.
    public void update() {
    }

    // Stand-in: the state's edges are not held here (ListCounter reads getEdge(1, side, true).aligned).
    public LayoutEdge getEdge(int kind, int side, boolean resolved) {
        return null;
    }
}
