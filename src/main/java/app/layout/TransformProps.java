// Stand-in: the 3D transform (extrusion) properties of a shape in LabelUtil.writeShape: it holds the formatted values writeShape sets and counts (count); it writes no element here (neutral results: writeTransform writes nothing).
package app.layout;

public class TransformProps {
    public PropertySink writer;
    /** How many transform properties were set. */
    public int count;
    public String left;
    public String top;
    public String rotationText;
    public String scaleWidth;
    public String scaleHeight;
    public String skewX;
    public String skewY;
    public String tint;
    public String flipX;
    public String flipY;
    public String rotateEnabled;
    public String zoom;
    public String zoomY;
    public String perspectiveX;
    public String perspectiveY;
    public String perspectiveZ;
    public String offsetX;
    public String offsetY;
    public String offsetZ;
    public String depth;
    public String depthUnit;
    public String originX;
    public String originY;
    public String originZ;
    public String rotationX;
    public String rotationY;
    public String rotationZ;
    public String skewOffset;
    public String lightLevel;
    public String lightAngle;
    public String shiftX;
    public String shiftY;
    public String shiftZ;
    public String shiftTo;
    public String shiftAngle;
    public String clipTop;
    public String clipBottom;
    public String clipLeft;
    public String clipRight;
    public String clipX;
    public String projection;
    public String projectionY;
    public String projectionZ;

    public TransformProps(PropertySink writer) {
        this.writer = writer;
    }

    public void writeTransform() {
    }
}
