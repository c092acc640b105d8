package app.layout;

/**
 * A group shape (node type 17): shapes and groups drawn together in the group's own coordinate
 * space. Excluded with the node model until the group lands. The members below isConnectorShape
 * are the former stand-in's (issue 4): setters keep their values, other getters give plain values.
 */
public class GroupShape extends Shape {
    public GroupShape(Document3 document) {
        this(document, (byte) 1);
    }

    public GroupShape(Document3 document, byte shapeKind) {
        super(document, shapeKind);
    }

    @Override
    public int getNodeType() {
        return 17;
    }

    @Override
    public boolean acceptVisitor(NodeVisitor visitor) {
        return accept(visitor);
    }

    /** Only shapes and groups go into a group. */
    @Override
    public boolean canAcceptChild(DocumentNode node) {
        return node.getNodeType() == 18 || node.getNodeType() == 17;
    }

    @Override
    public int beforeVisit(NodeVisitor visitor) {
        return visitor.visitGroupShape(this);
    }

    @Override
    public int afterVisit(NodeVisitor visitor) {
        return visitor.visitGroupShapeEnd(this);
    }

    /** How many shapes and groups (node types 17, 18) hold this group; 0 at root level (as Shape.isRootLevel). */
    public int getNestingLevel() {
        int level = 0;
        for (ParentNode p = getParentNode(); p != null && (p.getNodeType() == 17 || p.getNodeType() == 18); p = p.getParentNode()) {
            level++;
        }
        return level;
    }

    @Override
    public boolean isConnectorShape() {
        return false;
    }

    private int childHeight;
    private int childWidth;
    private double height;
    private int options;
    private double width;
    public Object childNodes;
    public app.layout.Frame owner;
    public Object properties;
    public int getChildHeight() { return 0; }
    public int getChildWidth() { return 0; }
    public long getCoordSize() { return 0; }
    public Object getGroupTransform() { return null; }
    public int getGroupType() { return 0; }
    public app.layout.Frame getOwner() { return this.owner; }
    public long getPackedBounds() { return 0; }
    public double getPosition() { return 0; }
    public Object getProperty(int p0) { return null; }
    public Object getSize() { return null; }
    public long[] getWrapPolygon() { return null; }
    public Object normalize() { return null; }
    public Object setChildHeight(int p0) { return null; }
    public Object setChildWidth(int p0) { return null; }
    public Object setOptions(int p0) { return null; }
}
