package app.layout;

/**
 * Stand-in for the engine type RowProperties: the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null); the int-keyed get/set/has/remove family works on a real attribute map. The real work belongs to the engine area that owns this type.
 */
public class RowProperties extends AttributeMap implements Cloneable {
    /** The attributes by key, in key order. */
    private java.util.TreeMap<Integer, Object> attrs = new java.util.TreeMap<>();
    public static app.codec.CompoundItem<Integer, Object> BORDERS = new app.codec.CompoundItem<>();
    /** A default instance; the table-property readers name it before they read tblLook. */
    public static final app.layout.RowProperties DEFAULT = createDefault();
    /** The table style these properties are based on (w:tblStyle). */
    private Object style;
    public static app.layout.RowProperties createDefault() { return new app.layout.RowProperties(); }
    public app.layout.RowProperties copy() { try { app.layout.RowProperties c = (app.layout.RowProperties) super.clone(); c.attrs = new java.util.TreeMap<>(attrs); return c; } catch (CloneNotSupportedException e) { throw new IllegalStateException(e); } }
    public app.layout.RowProperties deepClone() { return copy(); }
    public Object clear() { attrs.clear(); return null; }
    /** A copy of the properties (ChartWriter encodes one instead of the caller's row): copy(). */
    public Object copyProps() { return copy(); }
    public Object copyTo(app.layout.RowProperties p0, Object p1) { return null; }
    public app.layout.FormatRevision getAnchor() { return null; }
    public Object getAttr(int p0) { return attrs.get(p0); }
    public int getBaseOffset() { return 0; }
    /** The row's cells, kept under key 5100 (RtfCellHandler creates the list there). */
    public app.layout.GdCollection getCells() { return (app.layout.GdCollection) attrs.get(5100); }
    /** The column band size (w:tblStyleColBandSize), kept under 4510 as TableStyleReader and TableStyleWriter read it. */
    public int getColumnBandSize() { return intAttr(4510); }
    public java.lang.Object getDirect(int p0) { return attrs.get(p0); }
    public java.lang.Object get(int p0) { return attrs.get(p0); }
    /** The row's own value under the key (ElementNode.getValue falls back to the style when it is null). */
    public java.lang.Object getValueAt(int p0) { return attrs.get(p0); }
    public java.lang.Object getItemAt(int p0) { return attrs.get(p0); }
    /** The table look bits, kept under 4140 (as getLayoutFlags). */
    public int getFlags() { return intAttr(4140); }
    /** The grid columns after the row's last cell, kept under 5105 (TableGridCalculator sets it). */
    public int getGridAfter() { return intAttr(5105); }
    public int getGridAfterWidth() { return intAttr(4260); }
    /** The grid columns before the row's first cell, kept under 5104. */
    public int getGridBefore() { return intAttr(5104); }
    public int getGridBeforeWidth() { return intAttr(4250); }
    /** The unit type of the width before the row (attribute 4251, as TableGridBuilder reads it raw). */
    public int getLeadingType() { Object v = getAttribute(4251); return v == null ? 0 : (Integer) v; }
    /** The unit type of the width after the row (attribute 4261, beside the after width 4260 as 4251 is beside 4250). */
    public int getTrailingType() { Object v = getAttribute(4261); return v == null ? 0 : (Integer) v; }
    /** The number of the row's cells (its cell list, key 5100). */
    public int getCellCount() { app.layout.GdCollection cells = getCells(); return cells == null ? 0 : cells.getCount(); }
    private int intAttr(int key) { Object v = attrs.get(key); return v == null ? 0 : (Integer) v; }
    private int height;
    private int heightRule;
    /** The table's justification (w:jc), kept under 4010, which ChartWriter.writeCount writes as sprmTJc/sprmTJc90. */
    public void setAlignment(int p0) { set(4010, p0); }
    public void setHeight(int p0) { this.height = p0; }
    public void setHeightRule(int p0) { this.heightRule = p0; }
    /** The table's default cell margins (w:tblCellMar, as TableStyleReader reads them). */
    private int topMargin, leftMargin, bottomMargin, rightMargin;
    public void setTopMargin(int p0) { this.topMargin = p0; }
    public void setLeftMargin(int p0) { this.leftMargin = p0; }
    public void setBottomMargin(int p0) { this.bottomMargin = p0; }
    public void setRightMargin(int p0) { this.rightMargin = p0; }
    public Object getInherited(int p0) { return null; }
    public app.layout.BorderLine getInsideBorder() { return null; }
    /** The inside borders (w:insideH, w:insideV), kept under 4090 and 4100 as TableStyleReader reads them. */
    public app.layout.BorderLine getInsideHBorder() { return (app.layout.BorderLine) attrs.get(4090); }
    public app.layout.BorderLine getInsideVBorder() { return (app.layout.BorderLine) attrs.get(4100); }
    /** The table look bits (w:tblLook; 512 and 1024 kept inverted), kept under 4140 as TableStyleReader and TableStyleWriter read it. */
    public int getLayoutFlags() { return intAttr(4140); }
    /** The left (start) border, kept under 4060 as TableStyleReader reads it. */
    public app.layout.BorderLine getLeftBorder() { return (app.layout.BorderLine) attrs.get(4060); }
    /** The row's left edge (RtfCellHandler sets it from the inset and the cells' width). */
    private int leftEdge;
    public int getLeftEdge() { return this.leftEdge; }
    public void setLeftEdge(int leftEdge) { this.leftEdge = leftEdge; }
    public Object getRawAttr(int p0) { return null; }
    /** The right (end) border, kept under 4080 as TableStyleReader reads it. */
    public app.layout.BorderLine getRightBorder() { return (app.layout.BorderLine) attrs.get(4080); }
    public int getRightEdge() { return 0; }
    /** The row band size (w:tblStyleRowBandSize), kept under 4500 as TableStyleReader and TableStyleWriter read it. */
    public int getRowBandSize() { return intAttr(4500); }
    public int getRowWidth() { return 0; }
    /** The table's layout state (its grid's state and column widths), as TableGridCalculator reads it. */
    public app.layout.SectionProps getSectionProps() { return null; }
    public Object getStyle() { return style; }
    public void setStyle(Object style) { this.style = style; }
    /** The number of attributes held. */
    public int getCount() { return attrs.size(); }
    /** The row's table style id (LayoutFlags looks the style up by it, as ElementNode.validateRunReference does by getId). */
    public int getStyleIndex() { return getId(); }
    public boolean hasAttr(int p0) { return attrs.containsKey(p0); }
    public boolean hasProperty(int p0) { return attrs.containsKey(p0); }
    /** The row's own value under the key, or null (as TextFormat.findProperty). */
    public Object findProperty(int p0) { return attrs.get(p0); }
    /** The revision marks, kept under the keys AttributeBase uses: 12 deletion, 13 move-from, 14 insertion, 15 move-to. */
    public app.layout.NumberedRun getSinkRef() { return (app.layout.NumberedRun) attrs.get(12); }
    public app.layout.ScaledValue getSinkValue() { return (app.layout.ScaledValue) attrs.get(13); }
    public app.layout.NumberedRun getSourceRef() { return (app.layout.NumberedRun) attrs.get(14); }
    public app.layout.ScaledValue getSourceValue() { return (app.layout.ScaledValue) attrs.get(15); }
    /** Whether the row holds its own value under the key (BodyReader keeps a row's 4020/4320 when present), as hasAttr. */
    public boolean hasValue(int p0) { return attrs.containsKey(p0); }
    public boolean isAnchored() { return false; }
    /** Autofit layout: key 4240, which TableStyleReader sets false only for w:tblLayout type "fixed"; unset is autofit, as w:tblLayout is when absent. */
    public boolean isAutoFit() { return !Boolean.FALSE.equals(getEffective(4240)); }
    /** Fixed layout: not autofit (TableGridCalculator keeps a fixed table's grid as built). */
    public boolean isLayoutFixed() { return !isAutoFit(); }
    /** The table's own preferred width (w:tblW, key 4230), or null when it gives none. */
    public app.layout.LengthOrPercent getPreferredWidth() { return (app.layout.LengthOrPercent) attrs.get(4230); }
    public boolean isWidthAuto() { return false; }
    public Object remove(int p0) { return attrs.remove(p0); }
    public Object reset() { return null; }
    public Object set(int p0, java.lang.Object p1) { attrs.put(p0, p1); return null; }
    public Object getProperty(int p0) { return attrs.get(p0); }
    public Object getAttribute(int p0) { return attrs.get(p0); }
    public void setAttribute(int p0, Object p1) { attrs.put(p0, p1); }
    public Object setProperty(int p0, java.lang.Object p1) { attrs.put(p0, p1); return null; }
    public Object setProperty(int p0, int p1) { attrs.put(p0, p1); return null; }
    public Object setProperty(int p0, java.lang.Integer p1) { attrs.put(p0, p1); return null; }
    public Object setValue(int p0, int p1) { attrs.put(p0, p1); return null; }
    public void setValue(int p0, Object p1) { attrs.put(p0, p1); }
    public static int toTwips(int p0) { return 0; }
    /** The cell spacing (w:tblCellSpacing), kept under 4290 as TableStyleReader reads it; 0 when unset. */
    public int getCellSpacing() { return intAttr(4290); }
    /** Right-to-left cell order (w:bidiVisual), kept under 4380 as TableStyleReader reads it. */
    public boolean isBidi() { return Boolean.TRUE.equals(attrs.get(4380)); }
    /** The row's table style id, kept under 4005 (ElementNode.validateRunReference). */
    public int getId() { return intAttr(4005); }
    /** The table style id, as getId. */
    public int getStyleId() { return getId(); }
    /** The row's own value under the key, else the default. */
    public Object getEffective(int p0) { Object v = attrs.get(p0); return v != null ? v : defaultValue(p0); }
    public static Object defaultValue(int p0) { return null; }
    /** The default under the key, as defaultValue (LayoutCompatibility.normalizeSettings). */
    public static Object defaultProperty(int p0) { return defaultValue(p0); }
    /** A value in twips, as toTwips (LayoutCompatibility.normalizeSettings). */
    public static int convertToTwips(Integer p0) { return toTwips(p0); }
    public boolean isTwipsUnit() { return false; }
    public boolean isSpanned() { return false; }
    public int getTop() { return 0; }
    public int getBottom() { return 0; }
    public int getLeft() { return 0; }
    public int getRight() { return 0; }
    public int getWidth() { return 0; }
    public int getHeight() { return 0; }
    // Stand-in: the row's outer left edge comes from the table layout (TextRunAdjuster); plain 0.
    public int getOuterLeft() { return 0; }
    // Stand-in: whether the row's text holds right-to-left runs (FieldConverter 445); plain false.
    public boolean hasBidiText() { return false; }
    // Stand-in: trailing space added to the row by the run adjuster (TextRunAdjuster 189); nothing kept.
    public void addTrailingSpace(int width) { }
    // Stand-in: the column the row's cursor stands at (RtfCellHandler 113); plain 0.
    public int getColumnIndex() { return 0; }
    // Stand-in: the width of the cells up to the pending cell (RtfCellHandler 246); plain 0.
    public int computeWidth(app.layout.CellProperties cell, boolean inTable) { return 0; }
}
