package app.layout;

/**
 * Stand-in for the engine type Frame (issue 4): the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class Frame implements app.layout.PropertyBag2 {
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
    public java.lang.String getDescription() { return null; }
    public java.lang.String getDisplayName() { return null; }
    public int getFrameType() { return 0; }
    public int getKind() { return 0; }
    public java.lang.String getName() { return this.name; }
    /** The shape that holds this frame (Shape.setContainer makes it the owner), as the pending real type gives it. */
    public Object getOwnerNode() { return this.owner; }
    public Object getOwnerShape() { return this.owner; }
    public Object getPlaceholder() { return null; }
    public int getShapeType() { return 0; }
    public app.layout.ShapeStyleBase getStyle() { return this.style; }
    public app.layout.MarkItem getStyleRef() { return this.styleRef; }
    public java.lang.String getTitle() { return this.title; }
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
    public boolean isActive() { return false; }
    public boolean isDecorative() { return false; }
    public boolean isLocked() { return this.locked; }
    public boolean isPositioned() { return false; }
    public void setLocked(boolean p0) { this.locked = p0; }
    public void setName(java.lang.String p0) { this.name = p0; }
    public void setStyle(app.layout.ShapeStyleBase p0) { this.style = p0; }
    public void setStyleRef(app.layout.MarkItem p0) { this.styleRef = p0; }
    public void setTitle(java.lang.String p0) { this.title = p0; }
    // The frame is its shape's property bag (Shape.setContainer): PropertyBag2's values are kept as set.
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
    public int getOffsetX() { return 0; }
    public int getOffsetY() { return 0; }
    public void setWidth(double p0, boolean p1) { this.bounds.width = p0; }
    public void setHeight(double p0, boolean p1) { this.bounds.height = p0; }
    public void setFlipHorizontal(boolean p0) { this.flipHorizontal = p0; }
    public void setDepth(int p0) { this.depth = p0; }
    private int slideIndex;
    public int getSlideIndex() { return this.slideIndex; }
    public void setSlideIndex(int p0) { this.slideIndex = p0; }
    private boolean aspectLocked;
    public boolean isAspectLocked() { return this.aspectLocked; }
    public void setAspectLocked(boolean p0) { this.aspectLocked = p0; }
    public boolean isHidden() { return false; }
    public boolean isGroup() { return false; }
    public boolean isShadowed() { return false; }
    public boolean isTransparent() { return false; }
    public boolean isReadOnly() { return false; }
    public boolean isEmpty() { return false; }
}
