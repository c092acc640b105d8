package app.layout;

public class DocumentContext {
    public Object currentNode;
    public Object options;
    public Object reader;
    public Object readerStack;
    public Object source;
    public Object state;
    public Object valueContext;
    public Object xml;
    public static boolean isEmbeddable(java.lang.String p0) { return false; }
    public Object closePart() { return null; }
    public Object getDocument() { return null; }
    public Object getRelationshipIds() { return null; }
    public Object load(java.lang.String p0) { return null; }
    public Object markFeature(int p0) { return null; }
    public Object openPart(java.lang.String p0) { return null; }
    public app.layout.XmlReader popReader() { return null; }
    public Object resolve(java.lang.String p0) { return null; }
    public byte[] resolvePart(java.lang.String p0) { return null; }
}
