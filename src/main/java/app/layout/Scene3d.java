package app.layout;

/**
 * The 3-D settings of a shape's effects (TransformPipeline): camera kind (LabelUtil.getCameraPresetType:
 * 0, 1 or 2), perspective and rotation, and the shape's front depth, extrusion, contour and bevel. is3d tells that the result
 * is drawn in 3-D rather than flat.
 */
public class Scene3d implements Cloneable {
    public int cameraKind;
    public boolean perspective;
    public float rotationX;
    public float rotationY;
    public float rotationZ;
    public float frontDepth;
    public float extrusionHeight;
    public float contourWidth;
    public boolean hasBevel;
    public boolean is3d;

    public final Scene3d copy() {
        try {
            return (Scene3d) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
