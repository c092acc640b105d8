package app.layout;

/**
 * A style of the document's style collection (BaseDocument.styles) under the name the list model and the copy code
 * give it: kind is the style type (1 paragraph, 3 table, 4 list), the text and paragraph attributes its formats. A
 * list style's list is a ShapeState (ShapeState.getDrawing gives its list style back, ListTable.resolveList reads
 * getDrawing().getList()), so getList() gives the list. The same style is also called RtfElement; members not
 * worked out yet are left out. Its text and paragraph attributes are a run format (TextFormat) and a paragraph
 * format (Layout), as RunFactory applies them and reads their revisions' old formats.
 */
public class Run implements RegistryEntry {
    public app.layout.AttributeMap attributes;
    public int headingLevel;
    public int id;
    public int kind;
    public java.lang.String markerText;
    public java.lang.String name;
    public app.layout.Layout paraState;
    public app.layout.Layout paragraphAttributes;
    public Object size;
    public int styleIndex;
    public app.layout.TextFormat textAttributes;
    /** A new style of the kind (RunFactory makes paragraph styles, 1; ListRtfHandler a list style, 4) with empty text
     *  and paragraph attributes, which RunFactory merges the documents' defaults into. */
    public static Run create(int kind) {
        Run run = new Run();
        run.kind = kind;
        run.textAttributes = new TextFormat();
        run.paragraphAttributes = new Layout();
        return run;
    }
    /** The style's paragraph format (its paragraph attributes). */
    public app.layout.Layout getParagraphFormat() { return paragraphAttributes; }
    /**
     * The style's value under the key, from its text attributes, then its paragraph attributes. Inherited, a key the
     * style leaves unset gives the document default, as FontSizeScaler does without a style (no base style link here).
     */
    public Object getProperty(int key, boolean inherited) {
        Object value = textAttributes != null ? textAttributes.get(key) : null;
        if (value == null && paragraphAttributes != null) value = paragraphAttributes.get(key);
        return value == null && inherited ? TextFormat.lookupDefault(key) : value;
    }
    /** A list style's list (ShapeState.getDrawing gives the style back; ListTable and Cell read getList()). */
    public ShapeState list;
    public ShapeState getList() { return list; }
    // Stand-in: the document the style belongs to (ListTable compares it with the level's); no link is held here.
    public Object getDocument() { return null; }
    // Stand-in: the style compares equal with the other, the visited set guarding cycles (ShapeState).
    public boolean equivalentTo(Run other, app.codec.NodeSet<app.layout.util.VisitedNode> visited) { return false; }
    // Stand-in: the run after this one (InlineTextBuilder); no chain is held here.
    public Run nextRun() { return null; }
    // Stand-in: the run's list properties (InlineTextBuilder).
    public ShapeState getShape() { return null; }
    // Stand-in: the text attributes of the document default's style at the index (RunFactory).
    public TextFormat textAttrAt(int index) { return null; }
    // Stand-in: the paragraph attributes of the document default's style at the index (RunFactory).
    public Layout paragraphAttrAt(int index) { return null; }
    // Stand-in: ends reading the style (ListRtfHandler).
    public void finish() { }
    // Stand-in: the style's alias names (TocField); none are held here.
    public java.util.List<String> getAliases() { return java.util.Collections.emptyList(); }
}
