package app.layout;

public class Frame2 {
    private int mode;
    public Object frame;
    public Object nextFrame;
    public Object nextLink;
    public Object nextSibling;
    public Object parentFrame;
    public Object prevLink;
    public Object previousSibling;
    public Object propertyMap;
    public Frame2(java.lang.Object p0, int p1) {}
    public Object getAnchorPoint() { return null; }
    public Object getContent() { return null; }
    public Object getFirstNode() { return null; }
    public Object getFirstPart() { return null; }
    public int getFrameType() { return 0; }
    public Object getImageData() { return null; }
    public Object getInsets() { return null; }
    public boolean getKind() { return false; }
    public Object getLastNode() { return null; }
    public Object getNodeType() { return null; }
    public Object getParentNode() { return null; }
    public Object getPictureData() { return null; }
    public Object getShapeType() { return null; }
    public Object getType() { return null; }
    public Object getWidth() { return null; }
    public boolean isAutoWrap() { return false; }
    public boolean isLeafFrame() { return false; }
    public boolean isRotated() { return false; }
    public boolean isVertical() { return false; }
    public boolean isVisible() { return false; }
    public Object setMode(int p0) { return null; }
    public Object setSize(double p0, double p1) { return null; }
}
