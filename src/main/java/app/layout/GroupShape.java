package app.layout;

/**
 * A group shape (node type 17): shapes and groups drawn together in the group's own coordinate
 * space. The members below isConnectorShape are stand-ins: setters and
 * getters keep their values.
 */
public class GroupShape extends Shape {
    public GroupShape(BaseDocument document) {
        this(document, (byte) 1);
    }

    public GroupShape(BaseDocument document, byte shapeKind) {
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
    public int getChildHeight() { return this.childHeight; }
    public int getChildWidth() { return this.childWidth; }
    public app.layout.Frame getOwner() { return this.owner; }
    /** The group's size as packed floats (Shape.getSizePackedFloat). */
    public long getPackedBounds() { return this.getSizePackedFloat(); }
    /** The group's rotation (Shape.getRotationAngle). */
    public double getPosition() { return this.getRotationAngle(); }
    /** The group's coordinate space's size packed as ContainerShape.getCoordSize packs it: the width low, the height high
     *  (ShapeLayoutBuilder scales the children by the group's size over it). */
    public long getCoordSize() { return (long) this.getPropertyBag().getCoordHeight() << 32 | this.getPropertyBag().getCoordWidth() & 0xFFFFFFFFL; }
    /** The value under the key (Shape.getPropertyValue). */
    public Object getProperty(int key) { return this.getPropertyValue(key); }
    public void setChildHeight(int childHeight) { this.childHeight = childHeight; }
    public void setChildWidth(int childWidth) { this.childWidth = childWidth; }
    public void setOptions(int options) { this.options = options; }

    // Stand-in: the group's type (GroupShapeWriter picks the element by it) is not kept.
    public int getGroupType() { return 0; }

    // Stand-in: normalizing the group's child coordinates (GraphicFrameParser) is not written.
    public void normalize() { }
}
