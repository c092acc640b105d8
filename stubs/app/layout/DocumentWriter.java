package app.layout;

/**
 * Stand-in for the engine type DocumentWriter (issue 4): the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class DocumentWriter {
    private boolean keepLines;
    private boolean keepNext;
    public Object attributes;
    public app.layout.Document2 document;
    public Object pendingBreakType;
    public Object xmlWriter;
    public DocumentWriter(Object p0) {}
    public DocumentWriter(app.layout.Document2 p0) { this.document = p0; }
    public Object createControl(int p0, boolean p1) { return null; }
    public Object endRow() { return null; }
    public Object endTable() { return null; }
    public Object getCurrentBlock() { return null; }
    public Object getCurrentParaProps() { return null; }
    public Object getCurrentRunContainer() { return null; }
    public app.layout.CellNode getParagraph() { return null; }
    public Object getSection() { return null; }
    public Object getSettings() { return null; }
    public Object insertField(java.lang.Object p0, java.lang.String p1) { return null; }
    public Object insertFieldCode(java.lang.String p0, boolean p1, java.lang.String p2, java.lang.String p3) { return null; }
    public Object insertNode(app.layout.TextChunk p0) { return null; }
    public Object insertParagraph() { return null; }
    public Object insertParagraphBreak() { return null; }
    public Object insertText(Object p0, boolean p1) { return null; }
    public Object moveTo(Object p0) { return null; }
    public Object setKeepLines(boolean p0) { return null; }
    public Object setKeepNext(boolean p0) { return null; }
    public Object startCell() { return null; }
    public Object startParagraph() { return null; }
    public Object writeText(java.lang.String p0, boolean p1) { return null; }
}
