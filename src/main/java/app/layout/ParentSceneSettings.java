package app.layout;

import app.codec.Rectangle;

/**
 * The 3-D scene of the group a shape lies in, as StorageRoot.createShapeNode hands it to the scene
 * builder: whether there is one (hasParent), its extrusion and offset, its camera rotation, projection
 * (orthographic) and direction, the shape's half width and height and the camera distance (EMU).
 */
public class ParentSceneSettings {
    public boolean hasParent;
    public int depthMode;
    public float parentExtrusion;
    public float parentOffset;
    public float rotationX;
    public float rotationY;
    public float rotationZ;
    public boolean orthographic;
    public float direction;
    public float halfWidth;
    public float halfHeight;
    public float cameraDistance;
    public Rectangle bounds;
}
