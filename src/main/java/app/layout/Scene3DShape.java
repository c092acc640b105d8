package app.layout;

import app.codec.Color2;
import app.codec.Flag;
import app.codec.Vector3;

/**
 * The 3-D scene of one shape as StorageRoot.createShapeNode works it out from the shape's scene and
 * 3-D properties: the camera (kind, rotation, position, oblique or not), the fixed key, fill and
 * ambient lights, the extrusion, contour and bevel, the shape's size centre and rotation, and the path
 * of a path gradient fill. Lengths are in EMU, angles in degrees.
 * It is the scene the shape's effects are drawn under (TransformPipeline's Scene3d): PieLabelLayout hands
 * StorageRoot.buildShape's result to TransformPipeline.applyEffectsDefault as that scene.
 */
public class Scene3DShape extends Scene3d {
    public int shapeId;
    public float scaleX;
    public float scaleY;
    /** The middle of the shape's size, packed (GeometryUtil.createVector). */
    public long boundsCenter;
    public long pivot;
    /** Camera presets 0 to 17 are oblique. */
    public boolean obliqueCamera;
    public Vector3 cameraPosition;
    public boolean needsRotation;
    public float shapeRotation;
    public Vector3 keyLightDirection;
    public float keyLightIntensity;
    public boolean fillLightEnabled;
    public Vector3 fillLightDirection;
    public float fillLightIntensity;
    public float ambientIntensity;
    public float specularFactor;
    public int material;
    public Color2 extrusionColor;
    public float direction;
    public int bevelType;
    public float bevelWidth;
    public float bevelHeight;
    /** The path of a path gradient fill, or null. */
    public Flag gradientPath;
}
