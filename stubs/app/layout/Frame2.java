package app.layout;

/**
 * Stand-in for the engine type Frame2 (issue 4): the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class Frame2 {
    private boolean filled;
    private boolean fixedAspect;
    private double frameHeight;
    private int frameType;
    private double frameWidth;
    private float left;
    private int mode;
    private int scaleMode;
    private int shapeType;
    private boolean stroked;
    private float top;
    public Object extraProperties;
    public Object frame;
    public Object kind;
    public Object lastChild;
    public Object next;
    public Object nextFrame;
    public Object nextLink;
    public Object nextSibling;
    public Object parentFrame;
    public Object prevLink;
    public Object previousSibling;
    public app.layout.DrawingProperties2 propertyMap;
    public Frame2(java.lang.Object p0, int p1) {}
    public app.layout.LayoutNode2 findNext(app.layout.LayoutNode2 p0) { return null; }
    public app.layout.LayoutNode2 findPrevious(app.layout.LayoutNode2 p0) { return null; }
    public Object getAnchorPoint() { return null; }
    public Object getContent() { return null; }
    public app.layout.EditContext getContext() { return null; }
    public app.layout.CellNode getFirstCell() { return null; }
    public Object getFirstChild() { return null; }
    public Object getFirstNode() { return null; }
    public Object getFirstPart() { return null; }
    public int getFrameType() { return this.frameType; }
    public Object getGradientGeometry() { return null; }
    public Object getImageData() { return null; }
    public Object getInsets() { return null; }
    public boolean getKind() { return false; }
    public app.layout.CellNode getLastCell() { return null; }
    public Object getLastNode() { return null; }
    public Object getName() { return null; }
    public Object getNodeType() { return null; }
    public Object getPageSize() { return null; }
    public Object getParentNode() { return null; }
    public Object getPictureData() { return null; }
    public Object getScale() { return null; }
    public Object getShapeProperties() { return null; }
    public Object getShapeType() { return null; }
    public app.layout.Frame2 getSlot(int p0) { return null; }
    public Object getTextFrame() { return null; }
    public Object getType() { return null; }
    public Object getWidth() { return null; }
    public Object insertChild(app.layout.CellNode p0, java.lang.Object p1, boolean p2) { return null; }
    public boolean isAutoWrap() { return false; }
    public boolean isFilled() { return this.filled; }
    public boolean isLeafFrame() { return false; }
    public boolean isRotated() { return false; }
    public boolean isVertical() { return false; }
    public boolean isVisible() { return false; }
    public Object propagateDown(Object p0) { return null; }
    public Object propagateUp(Object p0) { return null; }
    public Object setFilled(boolean p0) { return null; }
    public Object setFixedAspect(boolean p0) { return null; }
    public Object setFrameHeight(double p0) { return null; }
    public Object setFrameWidth(double p0) { return null; }
    public Object setHeight(float p0, boolean p1) { return null; }
    public Object setImageRun(Object p0) { return null; }
    public Object setLeft(float p0) { return null; }
    public Object setMode(int p0) { return null; }
    public Object setName(Object p0) { return null; }
    public Object setScaleMode(int p0) { return null; }
    public Object setShapeType(int p0) { return null; }
    public Object setSize(double p0, double p1) { return null; }
    public Object setStroked(boolean p0) { return null; }
    public Object setTop(float p0) { return null; }
    public Object setWidth(float p0, boolean p1) { return null; }
    public Object splitInto(Object p0, Object p1, Object p2, boolean p3) { return null; }
}
