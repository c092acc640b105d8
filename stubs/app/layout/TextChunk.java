package app.layout;

/**
 * Stand-in for the engine type TextChunk (issue 4): the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class TextChunk {
    public Object buffer;
    public Object text;
    public TextChunk(app.layout.Document2 p0, java.lang.String p1) {}
    public TextChunk(java.lang.Object p0, java.lang.String p1, app.layout.TextFormat p2) {}
    public TextChunk(java.lang.Object p0, java.lang.String p1) {}
    public Object getEditRange() { return null; }
    public app.layout.LineFormat getFormat() { return null; }
    public Object getParagraph() { return null; }
    public Object getParentNode() { return null; }
    public Object getRootDocument() { return null; }
    public Object remove() { return null; }
    public Object removeText(int p0, int p1, boolean p2) { return null; }
    public Object setText(java.lang.String p0) { return null; }
}
