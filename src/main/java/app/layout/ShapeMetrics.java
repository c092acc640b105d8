package app.layout;

import app.codec.Color2;
import app.codec.Vector3;

/**
 * The 3-D settings of a shape that the extrusion factories build from (ShapeLayoutBuilder fills them
 * from the shape's properties, in points, fractions and degrees, and hands them to BoxFactory or
 * RangeSeriesFactory).
 */
public class ShapeMetrics extends SeriesContext {
    public float extrusionDepth;
    public float extrusionOffset;
    public float extrusionAngle;
    public float scaleX;
    public float scaleY;
    /** The origin and the centre as packed points. */
    public long originPoint;
    public long center;
    public Vector3 viewPoint;
    public float rotationX;
    public float rotationY;
    public Color2 extrusionColor;
    public Vector3 keyLightPosition;
    public Vector3 fillLightPosition;
    public float keyLightLevel;
    public float fillLightLevel;
    public boolean keyLightHarsh;
    public boolean fillLightHarsh;
    public float shininess;
    public boolean isWordArt;
    public int renderMode;
    public float skewAmount;
    public float skewAngle;
    public boolean isMetal;
    /** 1 for a perspective view, 0 for a parallel one. */
    public int perspectiveMode;
}
