package app.layout;

import app.codec.GeometryUtil;

/**
 * Turns the vertices of a shape path or wrap polygon (PathPoint, shape properties 325 and 899) into
 * packed points (GeometryUtil.packPoint), as Shape.getVertices hands the wrap polygon on. A
 * coordinate that refers to a formula takes that formula's value when the shape's formula values
 * are given; without them it keeps its number, as Shape.getGeometryBounds reads the points.
 */
public final class VertexConverter {
    private VertexConverter() {
    }

    /** Null without points. */
    public static long[] toPoints(PathPoint[] points, int[] formulaValues) {
        if (points == null) {
            return null;
        }
        long[] packed = new long[points.length];
        for (int i = 0; i < points.length; i++) {
            packed[i] = GeometryUtil.packPoint(valueOf(points[i].x, formulaValues), valueOf(points[i].y, formulaValues));
        }
        return packed;
    }

    private static int valueOf(BorderWidth coordinate, int[] formulaValues) {
        return coordinate.isReference && formulaValues != null ? formulaValues[coordinate.value] : coordinate.value;
    }
}
