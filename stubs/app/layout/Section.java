package app.layout;

/**
 * Stand-in for the engine type Section (issue 4): the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class Section {
    public Object baseX;
    public Object block;
    public Object content;
    public Object data;
    public Object firstChild;
    public Object footer;
    public Object footerPart;
    public Object header;
    public Object headerPart;
    public app.layout.LayoutNode2 leadingArea;
    public Object left;
    public Object mainDocument;
    public Object marker;
    public Object next;
    public Object node;
    public Object owner;
    public Object sectionFormat;
    public Object top;
    public app.layout.LayoutNode2 trailingArea;
    public static Object types;
    public static int getImageId(byte[] p0) { return 0; }
    public Object getAvailableBottom(boolean p0) { return null; }
    public Object getBaseValue(boolean p0) { return null; }
    public Object getBody() { return null; }
    public Object getBottom() { return null; }
    public Object getBottom(boolean p0) { return null; }
    public Object getColumns(boolean p0) { return null; }
    public int getContentTop(boolean p0) { return 0; }
    public Object getFirstSection() { return null; }
    public Object getHeadersFooters() { return null; }
    public int getIndex() { return 0; }
    public Object getLeft() { return this.left; }
    public Object getOriginValue(boolean p0) { return null; }
    public Object getPageSetup() { return null; }
    public int getPageSize() { return 0; }
    public Object getParts() { return null; }
    public Object getRight() { return null; }
    public Object getTop(boolean p0) { return null; }
    public Object resolveBounds(boolean p0) { return null; }
}
