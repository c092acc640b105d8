package app.layout;

public class GroupShape {
    public Object childNodes;
    public Object extraProperties;
    public Object firstChild;
    public Object frame;
    public Object owner;
    public Object parentFrame;
    public Object propertyMap;
    public GroupShape(java.lang.Object p0, byte p1) {}
    public app.layout.NodeIterator getChildNodes() { return null; }
    public Object getChildren() { return null; }
    public Object getCoordSize() { return null; }
    public Object getCount() { return null; }
    public Object getGroupType() { return null; }
    public Object getHeight() { return null; }
    public Object getLocalHeight() { return null; }
    public Object getLocalWidth() { return null; }
    public Object getLocalX() { return null; }
    public Object getLocalY() { return null; }
    public Object getOwner() { return this.owner; }
    public Object getPackedSize() { return null; }
    public app.layout.EditNode getParentNode() { return null; }
    public Object getProperty(int p0) { return null; }
    public Object getRotation() { return null; }
    public Object getSize() { return null; }
    public Object getSlideIndex() { return null; }
    public Object getWidth() { return null; }
    public Object getWrapPolygon() { return null; }
    public boolean hasChildren() { return false; }
    public boolean isRootLevel() { return false; }
    public Object normalize() { return null; }
}
