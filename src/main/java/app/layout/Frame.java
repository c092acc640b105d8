package app.layout;

/**
 * The frame of a shape (its DrawingML properties, the shape's property bag once Shape.setContainer hands it over),
 * as the group needs it: the owner node (the shape that holds the frame, as BaseShapeProperties gives it) and the
 * copy its subclasses override (MathNode, FillTarget, Group, PictureShapeProperties ...). Its kind is each frame type's own
 * (DrawingWriter2.createRenderer casts the frame by it), so getKind is abstract.
 */
public abstract class Frame implements app.layout.ShapePropertyBag, Cloneable {
    private boolean locked;
    private java.lang.String name;
    public app.layout.ShapeStyleBase style;
    private app.layout.MarkItem styleRef;
    private java.lang.String title;
    public Object colors;
    public Object colorsDefinition;
    public Object dataModel;
    public Object drawing;
    public Object layout;
    public Object layoutDefinition;
    public app.layout.NonVisualProperties nonVisualProps;
    public Object owner;
    public Object styleDefinition;
    private app.layout.ChartArea bounds = new app.layout.ChartArea();
    /** The frame's placed area (offset, size, rotation). */
    public app.layout.ChartArea getBounds() { return this.bounds; }
    /** The packed size of the frame's placed area. */
    public long getSize() { return this.bounds.getSize(); }
    public java.lang.String getName() { return this.name; }
    /** The shape that holds this frame (Shape.setContainer makes it the owner). */
    public DocumentNode getOwnerNode() { return (DocumentNode) this.owner; }
    public app.layout.ShapeStyleBase getStyle() { return this.style; }
    public app.layout.MarkItem getStyleRef() { return this.styleRef; }
    public java.lang.String getTitle() { return this.title; }
    /** The frame's kind (its frame type): TextFrame's 0, 1, 8, PictureShapeProperties's 2, a MathNode's shape type (3-5, 9, 10, 12), NodeWrapper's 7. */
    public abstract int getKind();
    private app.layout.TransformHolder transform;
    public app.layout.TransformHolder getTransform() { return this.transform; }
    public void setTransform(app.layout.TransformHolder p0) { this.transform = p0; }
    /** The rotation of the frame's transform in degrees; 0 without a transform. */
    public double getRotation() { return this.transform == null ? 0 : this.transform.getRotation(); }
    /** Sets the rotation of the frame's transform in degrees (GroupShapeWriter); the transform is made on first use. */
    public void setRotation(double p0) { if (this.transform == null) this.transform = new app.layout.TransformHolder(); this.transform.rotation = app.layout.RotationSpec.fromDegrees(p0); }
    /** Flip mode 1 or 3 of the frame's transform (as LabelUtil.writeTransform writes flipH). */
    public boolean isFlipHorizontal() { return this.flipHorizontal || this.transform != null && (this.transform.mode == 1 || this.transform.mode == 3); }
    /** Flip mode 2 or 3 of the frame's transform (flipV). */
    public boolean isFlipVertical() { return this.transform != null && (this.transform.mode == 2 || this.transform.mode == 3); }
    /** A copy of the frame (a clone; subclasses copy what they hold on top). */
    public Frame copy(boolean deep, MergeListener listener) { try { return (Frame) clone(); } catch (CloneNotSupportedException e) { throw new IllegalStateException(e); } }
    /** A clone with its own placed area and transform, so sizing or rotating it leaves this frame alone (every copy clones). */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        Frame copy = (Frame) super.clone();
        copy.bounds = this.bounds.copy();
        if (this.transform != null) copy.transform = this.transform.copy();
        return copy;
    }
    public boolean isLocked() { return this.locked; }
    public void setLocked(boolean p0) { this.locked = p0; }
    public void setName(java.lang.String p0) { this.name = p0; }
    public void setStyle(app.layout.ShapeStyleBase p0) { this.style = p0; }
    public void setStyleRef(app.layout.MarkItem p0) { this.styleRef = p0; }
    public void setTitle(java.lang.String p0) { this.title = p0; }
    // The frame is its shape's property bag (Shape.setContainer): ShapePropertyBag's values are kept as set.
    private int coordWidth, coordHeight, coordOriginX, coordOriginY, depth;
    private boolean flipHorizontal;
    public int getCoordWidth() { return this.coordWidth; }
    public int getCoordHeight() { return this.coordHeight; }
    public void setCoordWidth(int p0) { this.coordWidth = p0; }
    public void setCoordHeight(int p0) { this.coordHeight = p0; }
    public int getCoordOriginX() { return this.coordOriginX; }
    public int getCoordOriginY() { return this.coordOriginY; }
    public void setCoordOriginX(int p0) { this.coordOriginX = p0; }
    public void setCoordOriginY(int p0) { this.coordOriginY = p0; }
    // The size goes to the owner's properties 4131/4132 too, which Shape.getWidth/getHeight read (GroupShapeWriter.applyBounds
    // stores a DrawingML shape's width beside its frame's; LabelUtil's picture conversion reads it from the copied properties).
    public void setWidth(double p0, boolean p1) { this.bounds.width = p0; getOwnerShape().propertyMap.set(4131, p0); }
    public void setHeight(double p0, boolean p1) { this.bounds.height = p0; getOwnerShape().propertyMap.set(4132, p0); }
    public void setFlipHorizontal(boolean p0) { this.flipHorizontal = p0; }
    public void setDepth(int p0) { this.depth = p0; }
    private int slideIndex;
    public int getSlideIndex() { return this.slideIndex; }
    public void setSlideIndex(int p0) { this.slideIndex = p0; }
    /** The frame's description (NodeWrapper reads it beside its title and name). */
    private java.lang.String description;
    public java.lang.String getDescription() { return this.description; }
    /** Marked as decorative (NodeWrapper reads it beside the locked flag). */
    private boolean decorative;
    public boolean isDecorative() { return this.decorative; }
    /** A frame is active while its owner shape is in a document (NodeWrapper: an inactive frame drops its values). */
    public boolean isActive() { DocumentNode owner = getOwnerNode(); return owner != null && owner.getDocument() != null; }
    /** The shape that holds this frame, as getOwnerNode (BaseShapeProperties gives it as its Shape). */
    public Shape getOwnerShape() { return (Shape) this.owner; }
    /** The node the frame's shape sits in (a group shape when its node type is 17, as Group.isNested climbs them); null without an owner. */
    public ParentNode getOwnerParent() { DocumentNode node = getOwnerNode(); return node == null ? null : node.getParentNode(); }
    // Kept for an in-build caller (UnsupportedRenderer compiles against the stubs/ copy today).
    public java.lang.String getDisplayName() { return null; }
    // ShapePropertyBag members whose values no file holds on the frame yet (the interface is in the build).
    public int getOffsetX() { return 0; }
    public int getOffsetY() { return 0; }
    public int getShapeType() { return 0; }
    private boolean aspectLocked;
    public boolean isAspectLocked() { return this.aspectLocked; }
    public void setAspectLocked(boolean p0) { this.aspectLocked = p0; }
    public boolean isHidden() { return false; }
    public boolean isGroup() { return false; }
    public boolean isShadowed() { return false; }
    public boolean isTransparent() { return false; }
    public boolean isReadOnly() { return false; }
    public boolean isEmpty() { return false; }
    /** Whether the frame is positioned (Shape.applyAnimationValues reads a kind-0 shape's container by it). */
    // Stand-in: the frame holds no positioning flag.
    public boolean isPositioned() { return false; }

    // Stand-in: the frame's placeholder (LabelUtil.writeNonVisualProps writes the drawing props of a type-17 one); no file gives it, so none.
    public FramePlaceholder getPlaceholder() { return null; }
}
