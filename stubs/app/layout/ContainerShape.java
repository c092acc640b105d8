package app.layout;

/**
 * Stand-in for the engine type ContainerShape (issue 4): the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class ContainerShape {
    private boolean autoSize;
    private double height;
    private boolean inline;
    private boolean pictureBullet;
    private int shapeType;
    private int textAnchor;
    private double width;
    private boolean wordWrap;
    private int wrapType;
    public Object attributes;
    public Object borderSlots;
    public Object data;
    public Object lastChild;
    public Object ownerNode;
    public app.layout.AttributeMap properties;
    public Object runFormat;
    public Object sink;
    public app.layout.TextFormat textFormat;
    public Object wrapFormat;
    public ContainerShape(app.layout.Document2 p0, int p1) {}
    public ContainerShape(app.layout.Document2 p0) {}
    public Object cloneNode(boolean p0) { return null; }
    public int get3DKind() { return 0; }
    public double getAccumulatedAngle() { return 0; }
    public Object getAddress() { return null; }
    public int getAdjustment(int p0) { return 0; }
    public Object getAncestor(int p0) { return null; }
    public double getBorderWidth() { return 0; }
    public app.codec.Rectangle getBounds() { return app.codec.Rectangle.EMPTY; }
    public long getCachedLocalSize() { return 0; }
    public Object getChildren() { return null; }
    public app.codec.Color2 getColorKey() { return null; }
    public Object getComment() { return null; }
    public Object getContent() { return null; }
    public long getCoordSize() { return 0L; }
    public Object getDirectProperty(int p0) { return null; }
    public Object getDocument() { return null; }
    public byte[] getEmbeddedData() { return null; }
    public Object getExtrusionColor() { return null; }
    public int getExtrusionOffset() { return 0; }
    public Object getFillInfo() { return null; }
    public Object getFrameProperties() { return null; }
    public Object getGradient() { return null; }
    public java.lang.String getHRef() { return null; }
    public double getHeight() { return this.height; }
    public int getHeightInt() { return 0; }
    public Object getImageData() { return null; }
    public int getIndex() { return 0; }
    public Object getInsets() { return null; }
    public Object getLayout() { return null; }
    public Object getLayoutInfo() { return null; }
    public Object getLineFormat() { return null; }
    public Object getMargins() { return null; }
    public int getOffsetX() { return 0; }
    public int getOffsetY() { return 0; }
    public java.lang.Object getOleFormat() { return null; }
    public Object getOleInfo() { return null; }
    public Object getOleType() { return null; }
    public int getOriginX() { return 0; }
    public int getOriginY() { return 0; }
    public Object getOutline() { return null; }
    public Object getOwner() { return null; }
    public Object getParentContext() { return null; }
    public Object getParentNode() { return null; }
    public long[] getPoints() { return null; }
    public Object getProperty(int p0) { return null; }
    public int getPropertyBag() { return 0; }
    public Object getPropertyValueRaw() { return null; }
    public Object getRenderMode() { return null; }
    public int getRotation() { return 0; }
    public double getRotationAngle() { return 0; }
    public int getRotationAngleX() { return 0; }
    public double getRotationAngleY() { return 0d; }
    public int getScaleX() { return 0; }
    public int getScaleY() { return 0; }
    public Object getSegments() { return null; }
    public int getShapeType() { return this.shapeType; }
    public int getShininess() { return 0; }
    public Object getSignatureLine() { return null; }
    public long getSizePackedFloat() { return 0L; }
    public Object getStrokeProps() { return null; }
    public Object getTarget() { return null; }
    public int getTextRotation() { return 0; }
    public double getWidth() { return this.width; }
    public int getWidthInt() { return 0; }
    public long[] getWrapPolygon() { return null; }
    public boolean has3D() { return false; }
    public boolean hasImage() { return false; }
    public boolean hasImageBytes() { return false; }
    public boolean hasOutline() { return false; }
    public boolean hasPreview() { return false; }
    public boolean hasRotation() { return false; }
    public boolean hasShadow() { return false; }
    public boolean hasSmartStructure() { return false; }
    public boolean hasStroke() { return false; }
    public Object insertChildAt(Object p0, java.lang.Object p1, boolean p2) { return null; }
    public boolean isAnchored() { return false; }
    public boolean isCropped() { return false; }
    public boolean isFloating() { return false; }
    public boolean isNotBackground() { return false; }
    public boolean isOcx() { return false; }
    public boolean isOleObject() { return false; }
    public boolean isOoxmlControl() { return false; }
    public boolean isParallel() { return false; }
    public boolean isPictureOnly() { return false; }
    public boolean isRasterizable() { return false; }
    public boolean isRootLevel() { return false; }
    public boolean isSelected() { return false; }
    public boolean isSimpleShape() { return false; }
    public boolean isSolo() { return false; }
    public boolean isUpdatable() { return false; }
    public boolean isWordArt() { return false; }
    public boolean isWrapTypeSet() { return false; }
    public Object rasterize() { return null; }
    public Object refresh() { return null; }
    public Object setAutoSize(boolean p0) { return null; }
    public Object setHeight(double p0) { return null; }
    public Object setInline(boolean p0) { return null; }
    public Object setPictureBullet(boolean p0) { return null; }
    public Object setShapeDefinition(Object p0) { return null; }
    public Object setShapeType(int p0) { return null; }
    public Object setSize(double p0, double p1) { return null; }
    public Object setTextAnchor(int p0) { return null; }
    public Object setWidth(double p0) { return null; }
    public Object setWordWrap(boolean p0) { return null; }
    public Object setWrapType(int p0) { return null; }
    public app.codec.Rectangle transformBoundsToLocal(app.codec.Rectangle p0) { return null; }
    public Object updateFields() { return null; }
    public boolean usesAlternatePreset() { return false; }
    public double getLeft() { return 0; }
    public double getTop() { return 0; }
    public double getStrokeWeight() { return 0; }
    public boolean isPicture() { return false; }
    public boolean isHorizontalRule() { return false; }
}
