package app.layout;

/**
 * A shape (node type 18): a drawing object in the text, a VML shape (shapeKind 1) or a DrawingML
 * object (shapeKind 0), whose text box holds block-level content. Excluded with the node model
 * until the group lands. The members below isConnectorShape are the former stand-in's (issue 4):
 * getters give plain values (false, 0, null).
 */
public class ContainerShape extends Shape {
    /** A VML shape. */
    public ContainerShape(Document3 document) {
        this(document, (byte) 1);
    }

    /** A VML shape of the given shape type (75 is a picture frame). */
    public ContainerShape(Document3 document, int shapeType) {
        this(document, (byte) 1);
        setShapeType(shapeType);
    }

    public ContainerShape(Document3 document, byte shapeKind) {
        super(document, shapeKind);
    }

    @Override
    public int getNodeType() {
        return 18;
    }

    @Override
    public boolean acceptVisitor(NodeVisitor visitor) {
        return accept(visitor);
    }

    /** The text box takes what a story takes: paragraphs, tables and block-level controls. */
    @Override
    public boolean canAcceptChild(DocumentNode node) {
        int kind = node.getPositionKind();
        return kind >= 3 && kind <= 5;
    }

    @Override
    public int beforeVisit(NodeVisitor visitor) {
        return visitor.visitContainerShape(this);
    }

    @Override
    public int afterVisit(NodeVisitor visitor) {
        return visitor.visitContainerShapeEnd(this);
    }

    /** The connector shape types: straight, bent and curved connectors (32 to 40) and 120, 177. */
    @Override
    public boolean isConnectorShape() {
        return isGroupType();
    }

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
    /** The picture was read from a flat-XML package (ContentParser sets it from the reader context). */
    public boolean flatXml;
    public void setFlatXml(boolean flatXml) { this.flatXml = flatXml; }
    public Object ownerNode;
    public app.layout.AttributeMap properties;
    public Object runFormat;
    public Object sink;
    public app.layout.TextFormat textFormat;
    public Object wrapFormat;
    public int get3DKind() { return 0; }
    public String getAddress() { return null; }
    public int getAdjustment(int p0) { return 0; }
    public double getBorderWidth() { return 0; }
    public app.codec.Color2 getColorKey() { return null; }
    public String getComment() { return null; }
    public Object getContent() { return null; }
    public long getCoordSize() { return 0L; }
    public Object getDirectProperty(int p0) { return null; }
    public byte[] getEmbeddedData() { return null; }
    public Object getExtrusionColor() { return null; }
    public int getExtrusionOffset() { return 0; }
    /** The fill view over the shape's own fill properties. */
    public ShapeFillProperties getFillInfo() { return new ShapeFillProperties(this); }
    public FrameProperties getFrameProperties() { return null; }
    /** The fill view of the shape's gradient (FillFormat, as LabelUtil.applyGradientStops reads it). */
    public FillFormat getGradient() { return null; }
    public java.lang.String getHRef() { return null; }
    public int getHeightInt() { return 0; }
    public ImageData3 getImageData() { return null; }
    /** The shape's index (LabelUtil.adjustLineBreak advances it when it splits the container). */
    private int index;
    public int getIndex() { return this.index; }
    public void setIndex(int index) { this.index = index; }
    /** The index a split-off copy starts from (LabelUtil.adjustLineBreak sets it on the copy it appends). */
    private int startIndex;
    public void setStartIndex(int startIndex) { this.startIndex = startIndex; }
    public Object getInsets() { return null; }
    public Object getLayout() { return null; }
    public Object getLayoutInfo() { return null; }
    public Object getMargins() { return null; }
    public int getOffsetX() { return 0; }
    public int getOffsetY() { return 0; }
    /** The shape's OLE object; made on first use, so a reader can set its ProgId. */
    public OleObjectInfo oleFormat;
    public OleObjectInfo getOleFormat() { if (oleFormat == null) oleFormat = new OleObjectInfo(); return oleFormat; }
    public OleObjectInfo getOleInfo() { return getOleFormat(); }
    public int getOleType() { return 0; }
    public int getOriginX() { return 0; }
    public int getOriginY() { return 0; }
    public Object getOutline() { return null; }
    public Object getOwner() { return null; }
    public PathPoint[] getPoints() { return null; }
    public Object getProperty(int p0) { return null; }
    public Object getRenderMode() { return null; }
    public int getRotationAngleX() { return 0; }
    public double getRotationAngleY() { return 0d; }
    public int getScaleX() { return 0; }
    public int getScaleY() { return 0; }
    public PathCommand[] getSegments() { return null; }
    public int getShininess() { return 0; }
    public Object getSignatureLine() { return null; }
    public Object getStrokeProps() { return null; }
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
    public boolean isAnchored() { return false; }
    public boolean isCropped() { return false; }
    public boolean isFloating() { return false; }
    public boolean isNotBackground() { return false; }
    public boolean isOcx() { return false; }
    public boolean isOoxmlControl() { return false; }
    public boolean isParallel() { return false; }
    public boolean isPictureOnly() { return false; }
    public boolean isSelected() { return false; }
    public boolean isSimpleShape() { return false; }
    public boolean isSolo() { return false; }
    public boolean isUpdatable() { return false; }
    public boolean isWordArt() { return false; }
    public boolean isWrapTypeSet() { return false; }
    public Object rasterize() { return null; }
    public Object refresh() { return null; }
    public Object setAutoSize(boolean p0) { return null; }
    public Object setInline(boolean p0) { return null; }
    public Object setPictureBullet(boolean p0) { return null; }
    public Object setShapeDefinition(Object p0) { return null; }
    public Object setShapeType(int p0) { return null; }
    public Object setSize(double p0, double p1) { return null; }
    public Object setWordWrap(boolean p0) { return null; }
    public Object setWrapType(int p0) { return null; }
    public Object updateFields() { return null; }
    public boolean usesAlternatePreset() { return false; }
    public double getStrokeWeight() { return 0; }
    public boolean isPicture() { return false; }
    public boolean isHorizontalRule() { return false; }
    /** The first and last paragraph (node type 8) of the shape's text, as TextContainer finds its own. */
    public ElementContext getFirstCell() { return (ElementContext) findChild(8, 0, false); }
    public ElementContext getLastCell() { return (ElementContext) findChild(8, -1, false); }
    // The members below came with the callers that made shapes as Frame2 (text boxes, picture
    // frames): the former stand-in's, plain values.
    public Object getShapeProperties() { return null; }
    public Object getTextFrame() { return null; }
    /**
     * The shape's WordArt text path: its properties of the block 192 to 255 (text 192, alignment 194,
     * font size 195, family 197, flags up to 255, as LabelUtil's text-path writer groups them), with
     * their effective values, in a bag of their own (ShapeLayoutBuilder hands it to CellLayoutBuilder).
     */
    public PropertyBag getTextPath() {
        PropertyBag bag = new PropertyBag();
        for (int key = 192; key < 256; key++) {
            Object value = getEffectiveProperty(key);
            if (value != null)
                bag.setValue(key, value);
        }
        return bag;
    }
    public boolean isFilled() { return false; }
    public Object setFilled(boolean p0) { return null; }
    public Object setStroked(boolean p0) { return null; }
    public Object setFixedAspect(boolean p0) { return null; }
    public Object setFrameWidth(double p0) { return null; }
    public Object setFrameHeight(double p0) { return null; }
    public Object setScaleMode(int p0) { return null; }
    public Object setMode(int p0) { return null; }
    public Object setImageRun(Object p0) { return null; }
    // As Frame2 (whose stand-in part had them) for DmlShapeBuilder, which fits a shape's text frame by them.
    public Object getAnchorPoint() { return null; }
    public boolean isAutoWrap() { return false; }
    public boolean isVertical() { return false; }
}
