/*
 * Tests the builders that turn flat contours and point lists into 3D polygons: a plane from four
 * corners, curve interpolation, wall and mirrored-row tessellation, and collecting faces segment
 * by segment. The tests check normals, type and priority against the template or face they come
 * from. They also check vertex positions, including the depth offsets on z. Where an input contour
 * is passed in, they check that it keeps its z of 0 after building.
 */
package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.codec.Contour;
import app.codec.Polygon;
import app.codec.Vector3;
import app.codec.Vertex;
import org.junit.Test;

public class SurfaceMeshTest {
    /**
     * Compares each component of a vector within 1e-9.
     */
    private static void assertVec(double x, double y, double z, Vector3 v) {
        assertEquals(x, v.x, 1e-9);
        assertEquals(y, v.y, 1e-9);
        assertEquals(z, v.z, 1e-9);
    }

    @Test
    public void quadPlaneTakesNormalFromFirstCornerAndTemplatePriority() {
        Vertex[] quad = {new Vertex(0, 0, 0), new Vertex(1, 0, 0), new Vertex(1, 1, 0), new Vertex(0, 1, 0)};
        // The template gives only the priority (7); the result's type is 16, not the template's 8,
        // and its one contour is closed with all four corners.
        Polygon plane = CurveSegmentBuilder.planeFromQuad(quad, new Polygon(null, 8, 7, null, null));
        assertVec(0, 0, -1, plane.normal);
        assertEquals(16, plane.type);
        assertEquals(7, plane.priority);
        assertEquals(4, plane.getContour(0).size());
        assertTrue(plane.getContour(0).closed);
    }

    @Test
    public void curveKindsFollowTheirGuides() {
        CurveSegmentBuilder arch = new CurveSegmentBuilder(0f, 10f, 0);
        Vertex p0 = new Vertex(0, 0, 0), p1 = new Vertex(4, 0, 0);
        Vertex mid = arch.interpolate(p0, 0.5f, p1);
        // guides x 0,0,2,2,4 and z 0,0,17,0,0 weighted 1,4,6,4,1 (/16)
        assertEquals(1.5, mid.x, 1e-9);
        // x is (0·1 + 0·4 + 2·6 + 2·4 + 4·1)/16 = 24/16 = 1.5, and z is 17·6/16 = 102/16 = 6.375.
        assertEquals(6.375, mid.z, 1e-9);
        // At t = 1 the curve ends on p1, so x is 4.
        assertEquals(4.0, arch.interpolate(p0, 1f, p1).x, 1e-9);
        // Kind 5 yields a point whose coordinates sum to exactly 0, unlike the arch kind 0.
        Vertex other = new CurveSegmentBuilder(0f, 10f, 5).interpolate(p0, 0.5f, p1);
        assertEquals(0.0, other.x + other.y + other.z, 0.0);
    }

    @Test
    public void wallsRunFromEachEdgeBackToMinusDepth() {
        Contour square = new Contour();
        square.addChild(new Vertex(0, 0, 0));
        square.addChild(new Vertex(1, 0, 0));
        square.addChild(new Vertex(1, 1, 0));
        square.addChild(new Vertex(0, 1, 0));
        Contour dot = new Contour();
        dot.addChild(new Vertex(5, 5, 0));
        Polygon face = new Polygon(new Vector3(0, 0, 1), 8, 3, null, null);
        face.addContour(square);
        face.addContour(dot);

        // With depth 2 the four-edge square gives four walls and the one-point contour none. The
        // first wall, on edge (0,0) to (1,0), faces -y, takes the face's priority 3 and starts at
        // z -2.
        Polygon[] walls = new NodeFactory().tessellate(new Polygon[] {face}, 2f, null, null, 4);
        assertEquals(4, walls.length);
        assertVec(0, -1, 0, walls[0].normal);
        assertEquals(3, walls[0].priority);
        assertEquals(-2.0, walls[0].getContour(0).getChild(0).z, 0.0);
        // The face's own contour is left at z 0.
        assertEquals(0.0, square.getChild(0).z, 0.0);
    }

    @Test
    public void reflectedRowsPairEachPointWithItsBackCopy() {
        Contour row = new Contour();
        row.addChild(new Vertex(1, 2, 0));
        row.addChild(new Vertex(3, 4, 0));
        Polygon face = new Polygon(null, 16, 5, null, null);
        face.addContour(row);
        // Depth 3 turns the one type-16 row into one type-8 polygon with two contours, keeping
        // priority 5.
        Polygon[] out = new ReflectedRowBuilder().tessellate(new Polygon[] {face}, 3f, null, null, 1);
        assertEquals(1, out.length);
        assertEquals(2, out[0].getContourCount());
        assertEquals(8, out[0].type);
        assertEquals(5, out[0].priority);
        // The second contour pairs the row's second point, at z 0, with its copy moved back to z
        // -3 at the same x.
        Contour pair = out[0].getContour(1);
        assertEquals(3.0, pair.getChild(1).x, 0.0);
        assertEquals(0.0, pair.getChild(0).z, 0.0);
        assertEquals(-3.0, pair.getChild(1).z, 0.0);
        assertEquals(0.0, row.getChild(1).z, 0.0);
    }

    @Test
    public void faceBuilderDropsTheRepeatedClosingPointAndNumbersItsFaces() {
        PolygonBuilder builder = new PolygonBuilder(0f, 0f) {};
        app.codec.PointList ring = new app.codec.PointList();
        for (float[] p : new float[][] {{0, 0}, {4, 0}, {4, 4}, {0, 0}}) {
            ring.add(app.codec.GeometryUtil.pack(p[0], p[1]));
        }
        // Points added after startSegment take its z (2). A later startSegment closes the current
        // face and opens another, even an empty one.
        builder.startSegment(2f, null, null);
        builder.addPoints(ring, true);
        builder.startSegment(0f, null, null);
        // The faces are numbered by priority in order, so the second has 1. The ring's repeated
        // closing (0,0) is dropped, leaving three points, with (4,4) last.
        Polygon[] faces = builder.takeSegments();
        assertEquals(2, faces.length);
        assertEquals(1, faces[1].priority);
        Contour contour = faces[0].getContour(0);
        assertEquals(3, contour.size());
        assertEquals(4.0, contour.getChild(2).y, 0.0);
        assertEquals(2.0, contour.getChild(2).z, 0.0);
        // takeSegments empties the builder, so a second call returns nothing.
        assertEquals(0, builder.takeSegments().length);
    }

    @Test
    public void faceBuilderMarksOnlyTheInnerContourAsAHole() {
        PolygonBuilder builder = new PolygonBuilder(0f, 0f) {};
        app.codec.PointList outer = new app.codec.PointList();
        for (float[] p : new float[][] {{0, 0}, {10, 0}, {10, 10}, {0, 10}}) {
            outer.add(app.codec.GeometryUtil.pack(p[0], p[1]));
        }
        app.codec.PointList inner = new app.codec.PointList();
        for (float[] p : new float[][] {{3, 3}, {6, 3}, {6, 6}, {3, 6}}) {
            inner.add(app.codec.GeometryUtil.pack(p[0], p[1]));
        }
        // The inner square lies inside the outer one, so only the second contour is flagged as a
        // hole.
        builder.startSegment(1f, null, null);
        builder.addPoints(outer, true);
        builder.addPoints(inner, true);
        Polygon face = builder.takeSegments()[0];
        assertEquals(false, face.getContour(0).hole);
        assertEquals(true, face.getContour(1).hole);
    }
}
