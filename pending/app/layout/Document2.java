package app.layout;

/**
 * The main document under the name most of the group and the in-build files give it: the same document as EditRange
 * (the same constructors - (boolean), (stream, options, boolean) - and the same document-wide state: bookmarks,
 * docProps, compatMode, extensionList, nameTree, mailMerge, timing, styleSheet, shapeTable ...), which holds the
 * real work. This is the real type behind the stand-in stubs/app/layout/Document2.java and replaces it when the
 * group lands (delete the stub, move this file to src/main/java/app/layout/); the fuller step is to point the
 * callers at EditRange and drop this name. Members not worked out yet keep the stand-in's plain bodies.
 */
public class Document2 extends EditRange {
    public Object acdEntries;
    public Object builtInProperties;
    public Object cache;
    public Object docEvents;
    public int documentType;
    public app.layout.ExtensionList extensions;
    public java.lang.Iterable fonts;
    public Object frames;
    public Object glossary;
    public java.util.ArrayList keymaps;
    public app.layout.DocumentLogger logger;
    public int nodeType;
    public Object options;
    public Object registry;
    public Object resourceResolver;
    public app.layout.DocumentStyles theme;
    public Object toolbarsXml;
    public Object valueContext;
    public Document2(boolean p0) { super(p0); }
    public Document2(app.codec.OutputSink p0, StyleSettings p1, boolean p2) { super(p0, p1, p2); }
    public Object clear() { return null; }
    public Object createId() { return null; }
    public Object getBody() { return null; }
    public Object getChild(int p0, int p1, boolean p2) { return null; }
    private app.layout.CustomProperties customProperties = new app.layout.CustomProperties();
    public app.layout.CustomProperties getCustomProperties() { return customProperties; }
    public Object getFontSettings() { return null; }
    public Object getRoot() { return null; }
    public String getText(int p0) { return null; }
    public java.util.Map getShapeMap() { return null; }
    public java.util.Map getShapeStyleMap() { return null; }
    public Object insertAfter(Object p0, java.lang.Object p1, boolean p2) { return null; }
    public Object insertChild(Object p0, Object p1, boolean p2) { return null; }
    public Object reset() { return null; }
}
