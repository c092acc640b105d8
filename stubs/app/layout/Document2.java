package app.layout;

/**
 * Stand-in for the engine type Document2 (issue 4): the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class Document2 extends Document3 {
    public Object acdEntries;
    public Object baseUri;
    public app.layout.BookmarkStore bookmarks = new app.layout.BookmarkStore();
    public Object builtInProperties;
    public Object cache;
    public Object compat;
    public int compatMode;
    public Object docEvents;
    public app.layout.BuiltInDocumentProperties docProps = new app.layout.BuiltInDocumentProperties();
    public int documentType;
    public app.layout.ExtensionList extensionList;
    public app.layout.ExtensionList extensions;
    public java.lang.Iterable fonts;
    public Object frames;
    public Object glossary;
    public java.util.ArrayList keymaps;
    public Object lastChild;
    public Object layout;
    public Object layoutOptions;
    public app.codec.NameTree<Object> nameTree;
    public app.layout.ValueContext mailMerge;
    public int nodeType;
    public Object options;
    public byte[] rawData;
    public Object registry;
    public Object resourceResolver;
    public Object section;
    public Object shapeTable;
    public Object styleSheet;
    public app.layout.DocumentStyles theme;
    public app.layout.Timing timing;
    public Object toolbarsXml;
    public ValueContext valueContext;
    public Document2(boolean p0) {}
    public Document2(app.codec.OutputSink p0, Object p1, boolean p2) {}
    public Object clear() { return null; }
    public Object createId() { return null; }
    public Object ensureBodyRecord() { return null; }
    public Object ensureLayoutCurrent() { return null; }
    public Object getBody() { return null; }
    public Object getChild(int p0, int p1, boolean p2) { return null; }
    private app.layout.CustomProperties customProperties = new app.layout.CustomProperties();
    public app.layout.CustomProperties getCustomProperties() { return customProperties; }
    public app.codec.ColorPalette getEditor() { return null; }
    public Object getFields() { return null; }
    public Object getFirstSection() { return null; }
    public Object getFontSettings() { return null; }
    public Object getLastSection() { return null; }
    public Object getLists() { return null; }
    public Object getPrintSettings() { return null; }
    public Object getRoot() { return null; }
    public java.util.Map getShapeMap() { return null; }
    public java.util.Map getShapeStyleMap() { return null; }
    public String getText(int p0) { return null; }
    public boolean hasAnyContent() { return false; }
    public boolean hasComments() { return false; }
    public boolean hasLayout() { return false; }
    public boolean hasShapes() { return false; }
    public boolean hasWatermark() { return false; }
    public Object insertAfter(Object p0, java.lang.Object p1, boolean p2) { return null; }
    public Object insertChild(Object p0, Object p1, boolean p2) { return null; }
    public Object reset() { return null; }
    public Object setWatermarkData(app.codec.OleStorage2 p0, Object p1) { return null; }
}
