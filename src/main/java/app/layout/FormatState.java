package app.layout;

/**
 * A run of text (node type 21) under the name most of the group constructs it by: the text node TextChunk.
 * Members the group calls that are not worked out yet are left out.
 */
public class FormatState extends TextChunk {
    /** The items, in order. */
    private java.util.ArrayList<Object> items = new java.util.ArrayList<>();
    /** Set once a repeating section's bound items are numbered (SdtUpdater), so a re-entry skips them. */
    public boolean bindingApplied;
    public Object style;
    public FormatState(app.layout.EditRange p0, java.lang.String p1, app.layout.TextFormat p2) { super(p0, p1, p2); }
    public FormatState(app.layout.BaseDocument p0, java.lang.String p1, app.layout.TextFormat p2) { super(p0, p1, p2); }
    public FormatState(app.layout.BaseDocument p0, java.lang.String p1) { this(p0, p1, new app.layout.TextFormat()); }
    /** The run is visited through visitFormatState (whose default hands it on to visitTextChunk). */
    @Override
    public boolean acceptVisitor(app.layout.NodeVisitor visitor) { return DocumentNode.shouldContinue(visitor.visitFormatState(this)); }
    public Object add(app.layout.FormatState p0) { items.add(p0); return null; }
    public app.layout.FormatState get(int p0) { return (app.layout.FormatState) items.get(p0); }
    public int getCount() { return items.size(); }
    /** The run's character format, as its font (FieldConverter names and sizes a mock run's font on it). */
    public app.layout.TextFormat getFont() { return this.format; }
    /** The run's format in its document, read for its font name, size and style bits (as TocField reads a chunk's font through a LineFormat made the same way). */
    public LineFormat runProperties() { return new LineFormat(getFormat(), getDocument()); }
    /** The document whose font measurer the run's font is looked up in (PieLabelLayout measures a label's first run with it). */
    // Stand-in: no file shows how a run reaches that document (PieLabelLayout reaches the chart's own as ((ContextAccessor) rs.accessor).document, a DocumentBase no class implements yet); null, so PieLabelLayout:860 would throw there once it runs.
    public DocumentBase document() { return null; }
    public app.layout.ElementContext getParentParagraph() { return (app.layout.ElementContext) this.getParentNode(); }
    /**
     * The run's format resolved under the flags, a copy of the caller's own: bit 0x10 reads the format the run's tracked
     * change kept (ContentParser keeps the 0x10 value as FormatRevision.oldFormat; RunFactory.createBorderRun sets 16
     * for a paragraph's old format), else the run's own.
     */
    // Stand-in: no file shows what bits 1 and 256 add (ContentParser sets 256 when the paragraph's tracked change
    // changed its style, key 1000), so no style's values are added.
    public app.layout.TextFormat resolveFormat(int flags) { return ((TextFormat) ((flags & 0x10) != 0 ? format.getFormatRevision().oldFormat : format)).copy(); }
    /** Whether a marker on the run is aimed at its parent. */
    // Stand-in: the run holds no such flag.
    public boolean targetsParent() { return false; }
    /** The node TableStyleApplier merges the run's format into. */
    // Stand-in: no file shows another node; the run passed through.
    public DocumentNode getNode() { return this; }
}
