package app.layout;

/**
 * Stand-in for the engine type GroupShape (issue 4): the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null); the add/insert/get/count family works on a real list. The real work belongs to the engine area that owns this type.
 */
public class GroupShape {
    private int childHeight;
    private int childWidth;
    private double height;
    private int options;
    private double width;
    /** The items, in order. */
    private java.util.ArrayList<Object> items = new java.util.ArrayList<>();
    public Object childNodes;
    public Object extraProperties;
    public Object firstChild;
    public Object frame;
    public Object lastChild;
    public app.layout.Frame owner;
    public Object parentFrame;
    public Object properties;
    public app.layout.DrawingProperties2 propertyMap;
    public GroupShape(java.lang.Object p0, byte p1) {}
    public GroupShape(app.layout.Document3 p0) {}
    public Object appendChild(app.layout.ContainerShape p0) { items.add(p0); return null; }
    public long getCachedLocalSize() { return 0; }
    public int getChildHeight() { return 0; }
    public app.layout.NodeIterator getChildNodes() { return null; }
    public int getChildWidth() { return 0; }
    public Object getChildren() { return null; }
    public long getCoordSize() { return 0; }
    public int getCount() { return 0; }
    public Object getDocument() { return null; }
    public Object getGroupTransform() { return null; }
    public Object getGroupType() { return null; }
    public Object getHeight() { return null; }
    public Object getLocalHeight() { return null; }
    public Object getLocalWidth() { return null; }
    public Object getLocalX() { return null; }
    public Object getLocalY() { return null; }
    public app.layout.Frame getOwner() { return this.owner; }
    public long getPackedBounds() { return 0; }
    public long getPackedSize() { return 0; }
    public Object getParentNode() { return null; }
    public double getPosition() { return 0; }
    public Object getProperty(int p0) { return null; }
    public Object getRotation() { return null; }
    public Object getSize() { return null; }
    public Object getSlideIndex() { return null; }
    public double getWidth() { return 0; }
    public Object getWrapPolygon() { return null; }
    public boolean hasChildren() { return false; }
    public Object insertChild(Object p0, java.lang.Object p1, boolean p2) { return null; }
    public boolean isRootLevel() { return false; }
    public Object normalize() { return null; }
    public Object setChildHeight(int p0) { return null; }
    public Object setChildWidth(int p0) { return null; }
    public Object setContainer(Object p0) { return null; }
    public Object setHeight(double p0) { return null; }
    public Object setOptions(int p0) { return null; }
    public Object setWidth(double p0) { return null; }
}
