package app.layout;

public class TextNode {
    public app.layout.AttributeMap attributes;
    public Object context;
    public Object format;
    public Object parent;
    public Object text;
    public Object textFormat;
    public TextNode(java.lang.String p0) {}
    public app.layout.ElementContext getCellNode() { return null; }
    public Object getContext() { return this.context; }
    public Object getDocument() { return null; }
    public Object getFormat() { return this.format; }
    public int getNodeType() { return 0; }
    public Object getProperties() { return null; }
    public java.lang.String getText() { return null; }
    public boolean isDeleted() { return false; }
    public boolean isSkippable() { return false; }
    public boolean isSymbol() { return false; }
}
