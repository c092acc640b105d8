package app.layout;

/**
 * A shape (node type 18): a drawing object in the text, a VML shape (shapeKind 1) or a DrawingML
 * object (shapeKind 0), whose text box holds block-level content. The members below
 * isConnectorShape are stand-ins.
 */
public class ContainerShape extends Shape {
    /** A VML shape. */
    public ContainerShape(BaseDocument document) {
        this(document, (byte) 1);
    }

    /** A VML shape of the given shape type (75 is a picture frame). */
    public ContainerShape(BaseDocument document, int shapeType) {
        this(document, (byte) 1);
        setShapeType(shapeType);
    }

    public ContainerShape(BaseDocument document, byte shapeKind) {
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
    private boolean pictureBullet;
    private boolean wordWrap;
    public Object attributes;
    public ShapeBorderSlots borderSlots = new ShapeBorderSlots();
    public Object data;
    /** The picture was read from a flat-XML package (ContentParser sets it from the reader context). */
    public boolean flatXml;
    public void setFlatXml(boolean flatXml) { this.flatXml = flatXml; }
    public Object ownerNode;
    public Object runFormat;
    public Object sink;
    public app.layout.TextFormat textFormat;
    public Layout wrapFormat;
    /** The coordinate space's size packed as its callers unpack it: the width low, the height high. */
    public long getCoordSize() { return (long) this.getPropertyBag().getCoordHeight() << 32 | this.getPropertyBag().getCoordWidth() & 0xFFFFFFFFL; }
    /** The shape's own value under the key, without the defaults (Shape.getPropertyValueRaw). */
    public Object getDirectProperty(int key) { return this.getPropertyValueRaw(key); }
    /** The fill view over the shape's own fill properties. */
    public ShapeFillProperties getFillInfo() { return new ShapeFillProperties(this); }
    /** The fill view of the shape's gradient (FillFormat, as LabelUtil.applyGradientStops reads it). */
    public FillFormat getGradient() { return this.getFillInfo(); }
    /** The shape's index (LabelUtil.adjustLineBreak advances it when it splits the container). */
    private int index;
    public int getIndex() { return this.index; }
    public void setIndex(int index) { this.index = index; }
    /** The index a split-off copy starts from (LabelUtil.adjustLineBreak sets it on the copy it appends). */
    private int startIndex;
    public void setStartIndex(int startIndex) { this.startIndex = startIndex; }
    public int getOffsetX() { return this.getPropertyBag().getOffsetX(); }
    public int getOffsetY() { return this.getPropertyBag().getOffsetY(); }
    /** The shape's OLE object; made on first use, so a reader can set its ProgId. */
    public OleObjectInfo oleFormat;
    public OleObjectInfo getOleFormat() { if (oleFormat == null) oleFormat = new OleObjectInfo(); return oleFormat; }
    public OleObjectInfo getOleInfo() { return getOleFormat(); }
    /** The value under the key (Shape.getPropertyValue, with the defaults). */
    public Object getProperty(int key) { return this.getPropertyValue(key); }
    public boolean hasShadow() { return this.getPropertyBag().isShadowed(); }
    /** The shape is turned (Shape.isRotated; SeriesRenderer takes a rotated target's size from its unrotated bounds). */
    public boolean hasRotation() { return this.isRotated(); }
    /**
     * The picture's image data, made on first use: the store is the shape's ImageConverter over its main document,
     * which hands the bytes it is given to the image data as its sink (ShapeImageData). No file gives a CodecFactory,
     * so the store has none: transcoding a vector picture fails at its check until one is there.
     */
    private ShapeImageData imageData;
    public ShapeImageData getImageData() {
        if (this.imageData == null) {
            ImageConverter store = new ImageConverter(this.getMainDocument(), null, null);
            this.imageData = new ShapeImageData(this, store);
            store.sink = this.imageData;
        }
        return this.imageData;
    }
    /** The shape has an image: bytes held or a link (Shape.getEmbeddedImageInfo still finds no bytes for a bare link). */
    public boolean hasImage() { return !this.getImageData().isDefault(); }
    /** The image data holds bytes (ShapeConverter reads and transforms them then). */
    public boolean hasImageBytes() { return this.getImageData().hasData(); }
    public void setAutoSize(boolean autoSize) { this.autoSize = autoSize; }
    public void setPictureBullet(boolean pictureBullet) { this.pictureBullet = pictureBullet; }
    public void setSize(double width, double height) {
        this.setWidth(width);
        this.setHeight(height);
    }
    public void setWordWrap(boolean wordWrap) { this.wordWrap = wordWrap; }
    public void setWrapType(int wrapType) { setLayoutMode(wrapType); }
    /** The first and last paragraph (node type 8) of the shape's text, as TextContainer finds its own. */
    public ElementContext getFirstCell() { return (ElementContext) findChild(8, 0, false); }
    public ElementContext getLastCell() { return (ElementContext) findChild(8, -1, false); }
    // The members below serve the callers that make shapes as FrameNode (text boxes, picture
    // frames): stand-ins.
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
    public boolean isFilled() { return ((Boolean) getEffectiveProperty(443)).booleanValue(); }
    public void setFilled(boolean filled) { setPropertyValue(443, Boolean.valueOf(filled)); }
    /**
     * The 3-D keys follow the drawing format's numbering, as ShapeLayoutBuilder reads them by number (viewpoint 715
     * to 717, lights 723 to 730, metal 701, harsh lights 766 and 767): the object block from 640 (shininess 642,
     * extrusion colour 647, EscherConverter decoding it to a colour; the switches 700 to 703 of one flag word, 700
     * turning 3-D on) and the style block from 704 (rotation angles 704 about Y and 705 about X, render mode 713,
     * origin 718 and 719 in 16.16 fractions of the size; the flag word 763 to 767, 765 a parallel projection, the
     * VML writer giving "perspective" only when it is off).
     */
    public boolean has3D() { return ((Boolean) getProperty(700)).booleanValue(); }
    public int getShininess() { return ((Integer) getProperty(642)).intValue(); }
    public int getExtrusionColor() { return ((app.codec.Color2) getProperty(647)).argb; }
    public int getRotationAngleY() { return ((Integer) getProperty(704)).intValue(); }
    public int getRotationAngleX() { return ((Integer) getProperty(705)).intValue(); }
    public int getRenderMode() { return ((Integer) getProperty(713)).intValue(); }
    public int getOriginX() { return ((Integer) getProperty(718)).intValue(); }
    public int getOriginY() { return ((Integer) getProperty(719)).intValue(); }
    public boolean isParallel() { return ((Boolean) getProperty(765)).booleanValue(); }
    /** The picture is cut on some side: one of its crop keys (256 to 259, ShapeImageData.getRenderOptions) is set. */
    public boolean isCropped() {
        for (int key = 256; key <= 259; key++) {
            if (((Integer) getProperty(key)).intValue() != 0)
                return true;
        }
        return false;
    }
    /**
     * The geometry's adjust value n, counted from 1: the adjust values take consecutive keys from 327 (LabelUtil
     * sets them so), and a rounded rectangle's corner is its first (SeriesRenderer).
     */
    public int getAdjustment(int n) { return ((Integer) getProperty(326 + n)).intValue(); }
    /** The shape has its own wrap type (key 4097, Shape.getLayoutMode), not the default's. */
    public boolean isWrapTypeSet() { return getPropertyValueRaw(4097) != null; }
    /**
     * Turns the outline on or off: key 508, the line switch of the line flag word (511 down, one key a bit, as
     * EscherConverter spreads the 3-D words), which engine.LabelUtil.createStyle reads as the line drawn.
     */
    public void setStroked(boolean stroked) { setPropertyValue(508, Boolean.valueOf(stroked)); }
    /** The outline is drawn: key 508, as setStroked sets it and LabelUtil reads it for the line. */
    public boolean hasStroke() { return ((Boolean) getEffectiveProperty(508)).booleanValue(); }
    /** The shape is a horizontal rule: key 948, which the VML writer gives as o:hr. */
    public boolean isHorizontalRule() { return ((Boolean) getProperty(948)).booleanValue(); }
    /** The shape is WordArt: its text path is on (key 241, the VML writer's textpath on). */
    public boolean isWordArt() { return ((Boolean) getProperty(241)).booleanValue(); }
    /** The shape is a picture frame (shape type 75, as readers make pictures). */
    public boolean isPicture() { return getShapeType() == 75; }
    /** The commands of the shape's path: key 326, below the adjust values from 327 (LabelUtil sets the segments there, beside the vertices under 325). */
    public PathCommand[] getSegments() { return (PathCommand[]) getProperty(326); }
    /** The vertices of the shape's path: key 325 (PathPoint, as VertexConverter and ShapeConverter read it). */
    public PathPoint[] getPoints() { return (PathPoint[]) getProperty(325); }
    // Stand-ins for members the callers use that no key, field or computation here gives yet (the shape's
    // selection, OLE, 3-D, signature and layout subsystems); each gives a neutral result.
    // Stand-in: the shape is selected in the view (Shape.hasSelectedDescendant).
    public boolean isSelected() { return false; }
    // Stand-in: the picture has a preview image (Shape.getEmbeddedImageInfo takes its preview bytes then).
    public boolean hasPreview() { return false; }
    // Stand-in: the shape's fields can be updated (EditRange).
    public boolean isUpdatable() { return false; }
    // Stand-in: updates the fields in the shape's text (EditRange).
    public void updateFields() { }
    // Stand-in: marks the shape as an inline object (NodeCursor sets it after the wrap type).
    public void setInline(boolean inline) { }
    // Stand-in: the shape is anchored to a paragraph (TextFrameLayout).
    public boolean isAnchored() { return false; }
    // Stand-in: the shape is an OOXML control (ShapeConverter).
    public boolean isOoxmlControl() { return false; }
    // Stand-in: the shape's OLE storage type, 1 to 3 (ShapeConverter switches on it).
    public int getOleType() { return 0; }
    // Stand-in: turns the shape into a picture (ShapeConverter).
    public void rasterize() { }
    // Stand-in: the shape's borders as ShapeConverter stores them under key 343.
    public BorderStyles[] createBorders() { return null; }
    // Stand-in: the horizontal and vertical scale of the shape's coordinates (ShapeLayoutBuilder).
    public int getScaleX() { return 0; }
    public int getScaleY() { return 0; }
    // Stand-in: the shape is laid out alone (ShapeLayoutBuilder).
    public boolean isSolo() { return false; }
    // Stand-in: the kind of the 3-D effect, 0 or 2 (ShapeLayoutBuilder).
    public int get3DKind() { return 0; }
    // Stand-in: the shape has a SmartArt structure (ShapeLayoutBuilder).
    public boolean hasSmartStructure() { return false; }
    // Stand-in: the shape's signature line (ShapeLayoutBuilder tests it for null).
    public SignatureField getSignatureLine() { return null; }
    // Stand-in: the picture's transparent colour key (ShapeLayoutBuilder).
    public app.codec.Color2 getColorKey() { return null; }
    // Stand-in: the 3-D extrusion's offset in EMU (ShapeLayoutBuilder divides it by 12700).
    public int getExtrusionOffset() { return 0; }
    // Stand-in: the shape is not the page background (SeriesRenderer).
    public boolean isNotBackground() { return false; }
    // Stand-in: the shape is a simple one (SeriesRenderer).
    public boolean isSimpleShape() { return false; }
    // Stand-in: the shape is shown (FormattingDescriber).
    public boolean isDisplayable() { return false; }
    // Stand-in: the shape uses the alternate preset geometry (LabelUtil).
    public boolean usesAlternatePreset() { return false; }
    // Stand-in: sets the shape's text (LabelUtil); no text store is here.
    public void setShapeText(ShapeText text) { }
    // Stand-in: the shape's text frame (LabelUtil sets its bounds, wrap style and owner's properties).
    public TextFrameInfo getTextFrame() { return null; }
    // Stand-in: sets how the picture scales (LabelUtil).
    public void setScaleMode(int mode) { }
    // Stand-in: refreshes the shape (LabelUtil).
    public void refresh() { }
    // Stand-in: the OLE object is an OCX control (LabelUtil).
    public boolean isOcx() { return false; }
    // Stand-in: the OLE object is shown as a picture only (LabelUtil).
    public boolean isPictureOnly() { return false; }
    // Stand-in: the shape's text is vertical (DmlShapeBuilder).
    public boolean isVertical() { return false; }
    // Stand-in: the anchor point whose x an auto-wrapped frame's drawn text bounds take during layout (DmlShapeBuilder);
    // no file shows whether it is the text area's corner in the shape's space or on the page, so the origin (0, 0).
    public app.codec.PackedPoint getAnchorPoint() { return new app.codec.PackedPoint(0L, 0, false); }
    // Stand-in: sets the shape's mode (ListCounter).
    public void setMode(int mode) { }
    // Stand-in: sets the shape's content part (ContentPartParser).
    public void setContent(ContentPart content) { }
    // Stand-in: the shape has an outline (FloatLayout).
    public boolean hasOutline() { return false; }
    // Stand-in: the shape's outline (FloatLayout, only when hasOutline()); none is kept.
    public ShapeOutline getOutline() { return ShapeOutline.NONE; }
    // Stand-in: the width of the shape's border (FloatLayout).
    public double getBorderWidth() { return 0.0; }
    // Stand-in: the picture's image source (DrawingWriter2).
    public ImageSource getImageSource() { return null; }
    // Stand-in: the picture's image frame (DrawingWriter2).
    public ImageFrame getImageFrame() { return null; }
    // Stand-in: the shape's frame properties (FloatLayout keeps them as FrameProperties and reads the wrap mode).
    public FrameProperties getFrameProperties() { return null; }
    // Stand-in: the shape's owner, whose fixed-position setting FloatLayout tests (ShapeOwner); no file shows it, so a fresh one with the setting off.
    public ShapeOwner getOwner() { return new ShapeOwner(); }
    // Stand-in: the size createAnchorShape places its fill point by (LabelUtil:107, width and height); no file gives it, so a fresh empty PageSize (0 x 0).
    public PageSize getPageSize() { return new PageSize(); }
    // Stand-in: the data whose options ShapeLayoutBuilder:1085 turns off on an embedded object's preview clone, beside hiding its line. Whether they are
    // the shape's fill options (getFillInfo().getOptions(), as SeriesRenderer:214/264 read them) is not known; the caller dereferences it at
    // once, so a fresh empty fill record over no shape, whose options store nothing.
    public ShapeFillProperties getEmbeddedData() { return new ShapeFillProperties(); }
    // Stand-in: the shape's layout info (ShapeLayoutBuilder:140 reads its shape's group flag and its layout kind); no file makes one for a shape, so a fresh
    // ShapeLayoutInfo over this shape (ShapeLayoutInfo: what the layout of one shape works out; its shape field is the one the caller reads).
    public ShapeLayoutInfo getLayoutInfo() { return new ShapeLayoutInfo(this); }

    // Stand-in: no file gives the stroke settings SeriesRenderer.getMarkerStyle reads through this; none.
    public StrokeBuilder getStrokeProps() { return null; }
    /** The shape's text margins (LabelUtil sets the column shapes' left and right margins). */
    private final ShapeMargins margins = new ShapeMargins();
    public ShapeMargins getMargins() { return margins; }
    /** The shape's text properties (LabelUtil sets a text box page's anchor, flow, fit and description). */
    private final ShapeTextProperties shapeProperties = new ShapeTextProperties();
    public ShapeTextProperties getShapeProperties() { return shapeProperties; }
    // The shape's text insets (MathTextElement sets their kind and four sides).
    public ShapeInsets insets = new ShapeInsets();
    public ShapeInsets getInsets() { return insets; }
    /** The shape's position, size and grid (GeometryWrapper forwards to it). */
    private final ContainerGeometry geometry = new ContainerGeometry();
    public ContainerGeometry getGeometry() { return this.geometry; }

    // Stand-in: the shape's content (InlineTextBuilder, FieldConverter); nothing fills it.
    private final ShapeContent content = new ShapeContent();
    public ShapeContent getContent() { return this.content; }

    /** The shape's layout rules (WidthOption keeps its width rule here). */
    private final ShapeLayout layout = new ShapeLayout();
    public ShapeLayout getLayout() { return this.layout; }

    /** The shape's document (its root, as a shape's DocumentBase is elsewhere), whose font provider ShapeLayoutBuilder takes for WordArt and the signature line. */
    public BaseDocument getDocumentBase() { return getRootDocument(); }
}
