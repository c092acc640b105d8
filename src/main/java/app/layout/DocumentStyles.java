package app.layout;

public class DocumentStyles {
    public Object locale;
    public Object namespace;
    public Object namespaceUri;
    public Object node;
    public Object part;
    public Object relatedNodes;
    public Object copy() { return null; }
    public Object getColor(int p0) { return null; }
    public Object getDefaultValue(int p0) { return null; }
    public Object getFontName(int p0) { return null; }
    public java.lang.String getThemeFontName(int p0) { return null; }
}
