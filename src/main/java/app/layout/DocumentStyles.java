package app.layout;

public class DocumentStyles implements Cloneable {
    public Object locale;
    public Object namespace;
    public Object namespaceUri;
    public Object node;
    public Object owner;
    public Object part;
    public Object relatedNodes;
    public app.layout.DocumentStyles copy() { try { return (app.layout.DocumentStyles) super.clone(); } catch (CloneNotSupportedException e) { throw new IllegalStateException(e); } }
    public Object getColor(int p0) { return null; }
    public Object getDefaultValue(int p0) { return null; }
    public Object getFontName(int p0) { return null; }
    public java.lang.String getThemeFontName(int p0) { return null; }
}
