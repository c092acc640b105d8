package app.layout;

/**
 * Stand-in for the engine type ShapeContext: the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class ShapeContext extends app.codec.LayoutConfig {
    private boolean textMode;
    public String baseUri;
    public app.codec.Rectangle bounds;
    public Object cssStyles;
    public Object fillContext;
    public Object firstChild;
    public Object firstPart;
    public FontProvider fontProvider;
    public ItemCache itemCache;
    /** Where the SVG's linked resources are loaded from (SvgDocumentBuilder hands it in; the style sheet loader reads it). */
    public ResourceLoader loader;
    public Object namedElements;
    public Object nextSibling;
    public Object node;
    public Object parent;
    public Object parentFrame;
    public Object path;
    public Object props;
    /** The root element of the SVG being rendered (SvgDocumentBuilder.render sets it). */
    public SvgNode root;
    public Object row;
    public Object settings;
    /** The shape drawn (LabelUtil.convertShape and ShapeLayoutBuilder make the context for one). */
    public Shape shape;
    public Object shapeData;
    public Object startNode;
    public ShapeFillStyle style;
    /** The SVG's style sheet, its rule blocks (SvgDocumentBuilder.render keeps the loader's result here and builds the item cache from it). */
    public java.util.Collection<CssRuleBlock> styleSheet;
    /** Whether frames may hang past the cell's extent when it is trimmed (LabelUtil trims only horizontal text with it set). */
    public boolean trimFrames;
    /** The SVG viewports entered, innermost on top (SvgStyleParser reads the top one for percentages). */
    public java.util.ArrayDeque<SvgNode> viewports = new java.util.ArrayDeque<>();
    public ShapeContext(java.lang.String p0, ResourceLoader p1, java.util.HashMap<java.lang.Object,java.lang.Object> p2, Object p3, Object p4, app.layout.DocumentLogger p5, Object p6) { this.baseUri = p0; this.loader = p1; }
    public ShapeContext(Shape shape) { this.shape = shape; }
    public Object applyOutline(Object p0, Object p1, boolean p2) { return null; }
    // Stand-in: binding the style sheet's item cache to the SVG tree (SvgDocumentBuilder 46) is the styling engine's work; nothing is bound.
    public static void bind(ItemCache itemCache, SvgNode root) { }
    // Stand-in: applying the cached styles to the SVG tree (SvgDocumentBuilder 47) is the styling engine's work; nothing is applied.
    public void apply(ItemCache itemCache, SvgNode root) { }
    public Object findTarget(Object p0) { return null; }
    public Object finishText() { return null; }
    public Object getEndNode() { return null; }
    public Object getParentStyle() { return null; }
    public app.codec.DocumentSource getSource() { return null; }
    public Object getSourceName() { return null; }
    public boolean hasAutoBreak() { return false; }
    public boolean isFlowEnabled() { return false; }
    public boolean isTopLevel() { return false; }
    public Object log(int p0, java.lang.Object p1) { return null; }
    public Object report(int p0, java.lang.String p1) { return null; }
    public app.codec.Flag resolveFlag(java.lang.String p0) { return null; }
    public Object setTextMode(boolean p0) { return null; }
    public Object update() { return null; }
    public Object warn(int p0, java.lang.String p1) { return null; }

    // Stand-in: applying the shape style's fill to the drawing properties (LabelUtil) is not done yet.
    public void applyFill(ShapePropertyMap properties, DrawingFill fill) { }

    /** The layout request the shape was laid out for (PositionComparator takes its document node). */
    public LayoutRequest layoutRequest;

    public LayoutRequest getLayoutRequest() { return this.layoutRequest; }
}
