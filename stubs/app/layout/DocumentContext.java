package app.layout;

/**
 * Stand-in for the engine type DocumentContext (issue 4): the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class DocumentContext {
    public Object currentNode;
    public Object options;
    public app.layout.XmlStreamReader reader;
    public app.codec.ObjectList<app.layout.XmlStreamReader> readerStack = new app.codec.ObjectList<>();
    public Object source;
    public Object state;
    public app.layout.ValueContext valueContext;
    public app.layout.XmlReader xml;
    public app.layout.XmlStreamReader xmlReader;
    public static boolean isEmbeddable(java.lang.String p0) { return false; }
    public Object closePart() { return null; }
    public app.layout.Document3 document;
    public app.layout.Document3 getDocument() { return document; }
    public java.lang.String getRelationshipIds() { return null; }
    public Object load(java.lang.String p0) { return null; }
    public Object markFeature(int p0) { return null; }
    public app.layout.XmlStreamReader openPart(java.lang.String p0) { return null; }
    public Object pathStyle() { return null; }
    public app.layout.XmlReader popReader() { return null; }
    public java.lang.String resolve(java.lang.String p0) { return null; }
    public byte[] resolvePart(java.lang.String p0) { return null; }
}
