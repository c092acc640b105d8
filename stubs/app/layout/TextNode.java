package app.layout;

/**
 * Stand-in for the engine type TextNode (issue 4): the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class TextNode {
    public Object context;
    public app.layout.TextFormat format;
    public Object parent;
    public Object properties;
    public java.lang.String text;
    public app.layout.TextFormat textFormat;
    public TextNode(java.lang.String p0) {}
    public app.layout.ElementContext getCellNode() { return null; }
    public app.layout.EditContext getContext() { return null; }
    public Object getDocument() { return null; }
    public app.layout.TextFormat getFormat() { return this.format; }
    public int getNodeType() { return 0; }
    public Object getProperties() { return null; }
    public java.lang.String getText() { return null; }
    /** The run is a tracked deletion: its format holds the delete revision (key 12), as the pending real TextNode reads it. */
    public boolean isDeleted() { return this.format.hasDelete(); }
    public boolean isSkippable() { return false; }
    /** A symbol run: ContentParser marks its format with key 890 (true), as the pending real TextNode reads it. */
    public boolean isSymbol() { return Boolean.TRUE.equals(this.format.getValue(890)); }
}
