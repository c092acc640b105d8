package app.layout;

/**
 * Stand-in for the engine type LayoutNode2: the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null); the add/insert/get/count family works on a real list. The real work belongs to the engine area that owns this type.
 */
public class LayoutNode2 {
    private Object container;
    private java.lang.Object height;
    public app.codec.Rectangle bounds;
    public float centerOffset;
    public java.util.ArrayList<Object> children = new java.util.ArrayList<>();
    public Object element;
    public app.layout.LayoutNode2 endDecoration;
    public app.codec.DocumentSource graphics;
    public app.layout.LayoutNode2 next;
    public app.layout.LayoutNode2 nextSibling;
    public app.layout.LayoutNode2 parent;
    public Object sizeHint;
    public app.layout.LayoutNode2 startDecoration;
    public LayoutNode2(Object p0, Object p1) {}
    public static Object beginUpdate(Object p0) { return null; }
    public static Object detachAll(Object p0) { return null; }
    public static Object endUpdate(Object p0) { return null; }
    public void addChild(app.layout.LayoutNode2 p0) { children.add(p0); }
    public Object addChild(Object p0) { children.add(p0); return null; }
    public Object attachTo(Object p0) { return null; }
    public Object detach() { return null; }
    public app.layout.LayoutNode2 findAncestor(int p0) { return null; }
    public Object getBottom() { return null; }
    public float getCenterOffset() { return this.centerOffset; }
    public Object getContainer() { return null; }
    public Object getDocument() { return null; }
    public Object getFirstFrame() { return null; }
    public Object getFlags() { return null; }
    public int getHeight() { return 0; }
    public int getWidth() { return 0; }
    public float getScaleX() { return 0; }
    public float getScaleY() { return 0; }
    public int getKind() { return 0; }
    public Object getLength() { return null; }
    public Object getMetrics() { return null; }
    public app.layout.LayoutNode2 getNextSibling() { return this.nextSibling; }
    public Object getOffset() { return null; }
    public long getPackedSize() { return 0; }
    public long getPageOffset() { return 0; }
    public app.layout.LayoutNode2 getParent() { return this.parent; }
    public Object getStart() { return null; }
    public Object getTopOffset() { return null; }
    public Object getType() { return null; }
    public Object invalidate(int p0) { return null; }
    public Object invalidateStage(int p0) { return null; }
    public boolean isActive() { return false; }
    public boolean isAttached() { return false; }
    public Object layout() { return null; }
    public void layoutChildren() {  }
    public float measureWidth() { return 0; }
    public Object moveTo(Object p0) { return null; }
    public Object next() { return null; }
    public app.layout.LayoutNode2 nextSibling() { return this.nextSibling; }
    public app.layout.LayoutNode2 previous() { return null; }
    public Object setContainer(Object p0) { return null; }
    public Object setHeight(java.lang.Object p0) { return null; }
    public Object translate(float p0, float p1) { return null; }
}
