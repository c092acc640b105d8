package app.layout;

/**
 * Stand-in for the engine type CellProperties: the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null), except getDefaultValue, which reads a table of none-defaults (0, off, LengthOrPercent.DEFAULT) for
 * the keys FrameSettings reads when it loads, as the document's own are not given; the int-keyed get/set/has/remove family works on a real attribute map. The real work belongs to the engine area that owns this type.
 */
public class CellProperties extends AttributeMap implements Cloneable {
    /** The attributes by key, in key order. */
    private java.util.TreeMap<Integer, Object> attrs = new java.util.TreeMap<>();
    public static int[] BORDER_KEYS;
    public static int[] PROPERTY_IDS;
    // Stand-in: the keys a merged cell's view takes over from the cell it continues (TableBorderResolver.layoutCell clears each on the view and sets back the other's parentless border lines); no file shows which keys, so none.
    public static final CellProperties TRACKED_KEYS = new CellProperties();
    public int endSpacing;
    /** The cell's vertical alignment, key 3060 (0 top, 1 middle, 2 bottom: StyleImporter's style:vertical-align; the ODF importer sets it for a cell of text orientation 3). */
    public int getVerticalAlignment() { Object v = attrs.get(3060); return v == null ? 0 : (Integer) v; }
    public void setVerticalAlignment(int p0) { attrs.put(3060, p0); }
    /** The cell's text direction, key 3050 (StyleImporter's writing mode, or 3; OdfTextImporter puts a paragraph's there). */
    public int getTextOrientation() { Object v = attrs.get(3050); return v == null ? 0 : (Integer) v; }
    public int y;
    private static final java.util.Map<Integer, Object> DEFAULTS = new java.util.HashMap<>();
    static {
        for (int key : new int[] {3030, 3050, 3060, 3070, 3080, 3090, 3100}) DEFAULTS.put(key, 0);
        DEFAULTS.put(3180, Boolean.FALSE);
        DEFAULTS.put(3020, LengthOrPercent.DEFAULT);
    }
    public static Object getDefaultValue(int p0) { return DEFAULTS.get(p0); }
    public Object clear() { attrs.clear(); return null; }
    public void reset() { clear(); }
    public app.layout.CellProperties copy() { try { app.layout.CellProperties c = (app.layout.CellProperties) super.clone(); c.attrs = new java.util.TreeMap<>(attrs); return c; } catch (CloneNotSupportedException e) { throw new IllegalStateException(e); } }
    public Object copyTo(app.layout.CellProperties p0, Object p1) { return null; }
    /** A copy of the cell's properties, as ChartWriter keeps one per cell: copy(). */
    public app.layout.CellProperties copyProps() { return copy(); }
    public app.layout.CellProperties deepCopy() { try { app.layout.CellProperties c = (app.layout.CellProperties) super.clone(); c.attrs = new java.util.TreeMap<>(attrs); return c; } catch (CloneNotSupportedException e) { throw new IllegalStateException(e); } }
    public Object endParagraph() { return null; }
    public Object get(int p0) { return attrs.get(p0); }
    public int getAlignment() { return 0; }
    /** The cell shading (key 3170, as RtfCellHandler.getShading keeps it). */
    public app.layout.LayoutSettings getCellStyle() { return (app.layout.LayoutSettings) attrs.get(3170); }
    /** The style set on these properties (MarkdownStyler sets it). */
    public app.layout.RtfElement style;
    public void setStyle(app.layout.RtfElement p0) { this.style = p0; }
    public int getCount() { return attrs.size(); }
    /** The keys set, in key order. */
    public java.util.Set<Integer> allKeys() { return attrs.keySet(); }
    /** The cell's anchor, as the row's (RowProperties.getAnchor; ChartWriter writes the row's and its cells'). */
    private app.layout.FormatRevision anchor;
    public app.layout.FormatRevision getAnchor() { return anchor; }
    public boolean isAnchored() { return anchor != null; }
    public Object getCurrentNode() { return null; }
    public Object getDirect(int p0) { return attrs.get(p0); }
    public Object getInherited(int p0) { return null; }
    public int getMergeState() { return 0; }
    public int getOrientation() { return 0; }
    /** The preferred width, key 3020 (WidthOption, TextRunAdjuster, TableGridCalculator and TableBorderResolver store a LengthOrPercent there). */
    public app.layout.LengthOrPercent getPreferredWidth() { return (app.layout.LengthOrPercent) attrs.get(3020); }
    public double getLeftPadding() { return 0; }
    public double getRightPadding() { return 0; }
    public Object getProperty(int p0) { return attrs.get(p0); }
    /** The value in force for the key: the cell's own, else the default. */
    public Object getEffective(int p0) { Object v = attrs.get(p0); return v != null ? v : getDefaultValue(p0); }
    public int getTextFlow() { return 0; }
    /** The cell's width in twips, key 3010 (RtfCellHandler puts \cellx's column jump there, TableGridCalculator.applyGridToCells the grid span's width; ChartWriter adds it up into sprmTDefTable's cell edges). */
    public int getWidth() { Object v = attrs.get(3010); return v == null ? 0 : (Integer) v; }
    /** The grid span, kept under 3900 (RunPropertiesParser stores a cell's gridSpan there); TableGridCalculator and TextRunAdjuster set it through setGridSpan. One when none is kept (ECMA-376 w:gridSpan omitted: one grid unit). */
    public int getGridSpan() { Object v = attrs.get(3900); return v == null ? 1 : (Integer) v; }
    public void setGridSpan(int span) { attrs.put(3900, span); }
    /** The horizontal merge (0 none, 1 start, 2 continuation), kept under 3040 (RtfCellHandler puts \clmgf/\clmrg there, ElementHandlers hMerge; TableBorderResolver.layoutTable a merge across one row). */
    public int getHorizontalMerge() { Object v = attrs.get(3040); return v == null ? 0 : (Integer) v; }
    /** The vertical merge (0 none, 1 start, 2 continuation), kept under 3030 (RtfCellHandler puts \clvmgf/\clvmrg there, ElementHandlers vMerge). */
    public int getVerticalMerge() { Object v = attrs.get(3030); return v == null ? 0 : (Integer) v; }
    public boolean has(int p0) { return attrs.containsKey(p0); }
    public boolean hasProperty(int p0) { return attrs.containsKey(p0); }
    public Object set(int p0, java.lang.Object p1) { attrs.put(p0, p1); return null; }
    public Object set(int p0, int p1) { attrs.put(p0, p1); return null; }
    public Object setValue(int p0, int p1) { attrs.put(p0, p1); return null; }
    public void setValue(int p0, Object p1) { attrs.put(p0, p1); }
    public Object remove(int p0) { return attrs.remove(p0); }
    public Object setProperty(int p0, int p1) { attrs.put(p0, p1); return null; }
    public Object setProperty(int p0, boolean p1) { attrs.put(p0, p1); return null; }
    public Object setWidth(int p0) { attrs.put(3010, p0); return null; }
    /** The cell's kind (LabelUtil.isActiveType: neither 0 nor 4). */
    // Stand-in: no file shows the key of the kind.
    public int getKind() { return 0; }
    /** Whether the cell is hidden (TreeBuilderVisitor skips a hidden cell's end). */
    // Stand-in: no file shows the key of the flag.
    public boolean isHidden() { return false; }
}
