package app.layout;

/**
 * Stand-in for the engine type LayoutUtil: the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class LayoutUtil {
    public static Object alignValues(long[] p0, java.lang.Object p1, java.lang.Object p2) { return null; }
    public static Object appendBookmark(app.layout.ReadContext p0) { return null; }
    public static Object appendField(app.layout.ReadContext p0) { return null; }
    public static app.layout.TabStop[] buildTabStops(Object p0, Object p1, int p2) { return null; }
    public static boolean canExtend(Object p0, boolean p1) { return false; }
    public static boolean checkCancelled() { return false; }
    // Stand-in: sets up a run from a label's text with a style and three switches (ListRtfHandler, a list level's label run); no file shows the set-up, so the run is left as created.
    public static void initRun(Object text, EditRange.DefaultRunStyle style, boolean p2, boolean p3, boolean p4, Run run) { }
    public static Object clearResult(Object p0, Object p1, boolean p2) { return null; }
    public static float computeBarWidth(Object p0) { return 0f; }
    public static float computeScale(Object p0) { return 0f; }
    public static int countBreaks(Object p0) { return 0; }
    public static int countPending(Object p0) { return 0; }
    public static app.layout.DocumentNode[] createField(java.lang.Object p0, app.layout.TextFormat p1, int p2, java.lang.String p3) { return null; }
    public static app.layout.DocumentNode[] createField(app.layout.RtfElement p0, app.layout.TextFormat p1, int p2, java.lang.String p3) { return null; }
    public static app.layout.LayoutNode2 createNode(Object p0, app.layout.LayoutNode2 p1, Object p2) { return null; }
    public static app.layout.UpdateResult createPlaceholder(Object p0, java.lang.String p1) { return null; }
    public static Object createPointInfos(long[] p0, java.lang.Object p1, java.lang.Object p2) { return null; }
    public static Object finalizeNode(Object p0) { return null; }
    public static app.layout.Part findPrecedingBox(Object p0) { return null; }
    public static Object finishLayout(Object p0) { return null; }
    public static Object firstBlock(Object p0) { return null; }
    public static Object flushPending() { return null; }
    /** The style names a format carries (FontStyleEmitter looks for "InlineCode" among them); the stand-in knows none. */
    public static final class StyleNames { public String styleNames = ""; }
    public static StyleNames getEffectiveStyle(app.layout.FormatState p0, boolean p1) { return new StyleNames(); }
    /**
     * The run attribute in force for the run (ContentParser.flushRun takes a ruby run's font size, 190, as its base
     * size), in ECMA-376 17.7.2's order: the run's own, its character style's, its paragraph style's (each through its
     * base styles; looked up by style index as flushRun looks both up), the document defaults (styles.defaultRunFormat),
     * then the engine default, the layers TableStyleApplier puts under a run. Table and numbering styles are not read.
     */
    public static Object getResolvedAttr(app.layout.FormatState p0, int p1) {
        Object value = p0.format.getOwn(p1);
        ShapeListener styles = p0.getDocument().styles;
        ElementContext paragraph = p0.getParentParagraph();
        for (RtfElement style : new RtfElement[] { styles.getByIndex(p0.format.getStyleIndex(), false), paragraph == null ? null : styles.getByIndex(paragraph.paragraphFormat.getStyleIndex(), false) })
            for (RtfElement s = style; value == null && s != null; s = s.getBase()) value = s.getRunValue(p1, false);
        if (value == null) value = styles.defaultRunFormat.getOwn(p1);
        return value != null ? value : TextFormat.lookupDefault(p1);
    }
    public static StyleNames getStyle(app.layout.FormatState p0) { return new StyleNames(); }
    public static app.layout.TextFormat getTextFormat(app.layout.FormatState p0, int p1) { return null; }
    public static int getZOrder(Object p0) { return 0; }
    /** A run's toggle (bold 60, italic 70, strike 80: FontStyleEmitter) is on: ColorValue2 on, as FontAttributeWriter reads 60 and 70. */
    public static boolean hasAttribute(app.layout.FormatState p0, int p1) { return ((ColorValue2) p0.getFormat().get(p1)).getValue(); }
    public static boolean hasWritableProperties(java.lang.Object p0) { return false; }
    public static Object invalidate(Object p0, boolean p1) { return null; }
    public static boolean isBlank(Object p0) { return false; }
    /** Whether a math node sits in an inline script (FractionLayout asks it of an n-ary operator for its limits). */
    public static boolean isInlineScript(Object p0) { return false; }
    public static boolean isComplexLanguage(int p0) { return false; }
    public static boolean isContinued(Object p0) { return false; }
    public static boolean isEastAsianLanguage(int p0) { return false; }
    public static boolean isEligible(Object p0) { return false; }
    public static boolean isEmptyRect(app.codec.Rectangle p0) { return false; }
    public static boolean isFirstInListLevel(Object p0) { return false; }
    public static int isFloating(Object p0) { return 0; }
    public static boolean isPlainOrder(int p0) { return false; }
    public static boolean isSpecial(Object p0) { return false; }
    public static boolean isSpecialOrder(int p0) { return false; }
    public static boolean isSpecialScript(int p0) { return false; }
    public static boolean isStrongFlag(short p0) { return false; }
    public static boolean isVertical(int p0) { return false; }
    public static boolean isVerticalRotated(int p0) { return false; }
    public static boolean isWeakFlag(short p0) { return false; }
    public static Object mergeRunFormat(java.lang.Object p0, java.lang.Object p1, java.lang.Object p2, app.layout.TextFormat p3, int p4) { return null; }
    public static boolean needsRelayout(Object p0, boolean p1) { return false; }
    public static Object offsetBy(Object p0, float p1, float p2) { return null; }
    public static Object padVertically(Object p0, float p1, float p2) { return null; }
    public static Object prepare(Object p0, boolean p1) { return null; }
    public static Object prepareLayout(Object p0) { return null; }
    public static Object readPermEnd(app.layout.ReadContext p0) { return null; }
    public static Object readPermStart(app.layout.ReadContext p0) { return null; }
    public static java.lang.String readString(app.codec.BinaryInput p0) { int n = 0, shift = 0, b; do { b = p0.readByte() & 0xFF; n |= (b & 0x7F) << shift; shift += 7; } while ((b & 0x80) != 0); return new String(p0.readBytes(n), java.nio.charset.StandardCharsets.UTF_8); }
    /** A theme colour (its scheme name, tint and shade, as w:themeColor/w:themeTint/w:themeShade give them) resolved on the theme; null when it gives none. */
    public static app.codec.Color2 resolveColor(Object themeColor, Object tint, Object shade, app.layout.DocumentStyles theme) { return null; }
    /** A gradient's back colour resolved for the shape (a ContainerShape) it fills; the stand-in gives null. */
    public static app.codec.Color2 resolveThemeColor(app.codec.Color2 color, Object shape) { return null; }
    public static Object resolveAttribute(Object p0, int p1) { return null; }
    /**
     * The run format in force for a node under the flags, a format of the caller's own (RunFactory puts font names
     * into it, ContentParser merges into it and keeps it as an old format). A math node (MathTreeNode) carries its run
     * format in runProps: the glyph of a group character or a bar (DualLayoutBox, LabelPlacement) is drawn with it,
     * as FractionLayout draws its operator's glyph with the format resolved here (LayoutNode3.props); keys it does not
     * set read the format defaults.
     */
    // Stand-in for the other nodes (Shape.resolveFormat): no file shows their resolution; null.
    public static app.layout.TextFormat resolveFormat(Object p0, int p1) {
        if (p0 instanceof MathTreeNode) {
            return ((MathTreeNode) p0).runProps.copy();
        }
        return null;
    }
    public static app.layout.ContainerNode resolveStyle(app.layout.TextNode p0, boolean p1) { return null; }
    /** A floating table's position (tblpX under 4170, tblpY under 4190: TableStyleReader, TableStyleWriter); the stand-in keeps the value. */
    public static void setOffset(app.layout.RowProperties p0, int p1, int p2) { p0.setProperty(p1, p2); }
    public static Object setPadding(Object p0, float p1, float p2, float p3, float p4) { return null; }
    public static app.codec.Rectangle[] subtract(app.codec.Rectangle p0, app.codec.Rectangle p1) { return null; }
    public static app.layout.UpdateResult textResult(Object p0, java.lang.String p1) { return null; }
    /** Two values of a font that FractionLayout keeps as gapTop/gapBottom and hands to LayoutNode3.translate for its limits. */
    public static float topGap(Object p0) { return 0f; }
    public static float bottomGap(Object p0) { return 0f; }
    public static app.layout.PathList toPaths(app.codec.Flag p0) { return null; }
    // Called by the group's layout, importer and writer files; the work is the engine's (plain bodies).
    /** The frames set on a frameable span's parent (ShapeRunNode counts them). */
    public static int getFrameCount(Object frameable) { return 0; }
    /** A custom document property that the package writer writes (DocumentSaver). */
    public static boolean isWritable(app.layout.DocumentProperty property) { return false; }
    /** The value in force for the key of a paragraph or data node (FontSizeScaler reads key 190). */
    public static Object resolve(Object node, int key) { return null; }
    /** Moves a math layout box by the offsets (FractionLayout). */
    public static void nudge(Object box, float dx, float dy) { }
    /** Shifts a math layout box by the offsets (FunctionElement moves its argument down). */
    public static void translate(Object box, float dx, float dy) { }
    public static void afterFunctionLayout(Object function) { }
    public static void beforeFunctionLayout(Object function) { }
    /** A floating frame that may be laid out inline (LabelUtil). */
    public static boolean isInlineEligible(Object frame) { return false; }
    /** The ODF text importer's inline node, page break and caption point (OdfTextImporter, node kinds 12-14). */
    public static void processInlineNode(Object reader, Object paragraph) { }
    public static void processPageBreak(Object reader) { }
    public static void processCaptionPoint(Object reader) { }
    /** The outline of the paths together, as one ring (ShapeLayoutBuilder's group geometry). */
    public static app.layout.PointRing combine(app.layout.PathList geometry) { return null; }
    /** Any of the flags is set. */
    public static boolean hasFlags(short flags) { return flags != 0; }
    /** Sets level p1 of list p0 (MarkdownStyler): number format p2, text p3, alignment p4, tab position p5, left indent p6, first line p7. */
    public static void configureLevel(Object p0, int p1, int p2, String p3, int p4, int p5, int p6, int p7) {
        LevelProperties level = ((ShapeState) p0).getStyle().levelAt(p1);
        level.setNumberFormat(p2);
        level.setText(p3);
        level.setAlignment(p4);
        level.setTabPosition(p5);
        level.getParaProps().setLeftMargin(p6);
        level.getParaProps().setFirstLine(p7);
    }
    public static LineBox[] getLineBoxes(ElementContext p0, boolean p1, int p2) { return null; }
}
