/*
 * Extrudes polygon contours into side faces. Each edge between consecutive contour vertices
 * becomes a face that joins its two front vertices to copies moved to z equal to minus depth. A
 * subclass supplies both the edge contour and an optional bridge between neighbouring faces.
 * tessellate stores the depth, the stroke style and a fresh face list in fields before any face is
 * made, and createTriangle reads those fields, so it depends on tessellate having set them. A
 * surface passed to tessellate overrides each polygon's own surface.
 */
package app.layout;
import app.util.BitmapUtils;

import app.codec.Contour;
import app.codec.Drawable;
import app.codec.SurfaceNodeList;
import app.codec.Polygon;
import app.codec.StrokeStyle;
import app.codec.Vector3;
import app.codec.Vertex;
import java.util.ArrayList;
import app.util.BitmapUtils;

public abstract class TriangleMesher extends SurfaceBuilder {
    public float depth;
    public StrokeStyle strokeStyle;
    public ArrayList<Polygon> faces;

    public abstract Contour buildEdgeFace(Vertex start, Vertex end, Vertex startBack, Vertex endBack);

    public abstract Polygon bridgeTriangles(int priority, Polygon first, Polygon second);

    @Override
    public final Polygon[] tessellate(Polygon[] inputPolys, float inputThickness, StrokeStyle poly2TriTot, Drawable inputSurface, int outputCountEstimate) {
        depth = inputThickness;
        strokeStyle = poly2TriTot;
        faces = new ArrayList<>(outputCountEstimate);

        for(int i = 0; i < inputPolys.length; ++i) {
            Polygon inputPoly = inputPolys[i];
            Drawable inputFrame;
            if (inputSurface != null) {
                inputFrame = inputSurface;
            } else {
                inputFrame = inputPoly.surface;
            }

            for(int g = 0; g < inputPoly.getContourCount(); ++g) {
                SurfaceNodeList inputListA = inputPoly.getContour(g);
                int outputPriority = inputPoly.priority;
                // A contour with exactly one vertex has no edge and is skipped; an empty contour
                // gives the loop no iterations.
                if (inputListA.size() != 1) {
                    Polygon calPolyA1 = null;
                    Vertex[] calListB = new Vertex[3];
                    int p1 = 0;
                    int p2 = 0;

                    // p2 and p3 follow p1 by one and two, wrapping to 0. For three vertices the
                    // loop appends edges 0-1, 1-2 and 2-0 once each, and bridges 0-1 to 1-2, 1-2
                    // to 2-0, and 2-0 to a freshly built 0-1, which closes the ring.
                    for(int p3 = 1; p1 < inputListA.size(); ++p1) {
                        ++p2;
                        ++p3;
                        if (p2 == inputListA.size()) {
                            p2 = 0;
                        }

                        if (p3 == inputListA.size()) {
                            p3 = 0;
                        }

                        calListB[0] = ((Vertex)inputListA.getChild(p1)).copy();
                        calListB[1] = ((Vertex)inputListA.getChild(p2)).copy();
                        calListB[2] = ((Vertex)inputListA.getChild(p3)).copy();
                        if (calPolyA1 == null) {
                            calPolyA1 = this.createTriangle(outputPriority, calListB[0], calListB[1], inputFrame);
                        }

                        BitmapUtils.appendItem(this.faces, calPolyA1);
                        Polygon calPolyB2 = this.createTriangle(outputPriority, calListB[1], calListB[2], inputFrame);
                        Polygon bridge = this.bridgeTriangles(outputPriority, calPolyA1, calPolyB2);
                        if (bridge != null) {
                            BitmapUtils.appendItem(this.faces, bridge);
                        }

                        calPolyA1 = calPolyB2;
                    }
                }
            }
        }

        return this.faces.toArray(new Polygon[0]);
    }

    public final Polygon createTriangle(int priority, Vertex start, Vertex end, Drawable surface) {
        Vertex startBack = start.copy();
        Vertex endBack = end.copy();
        float thickness = this.depth;
        // The back vertices take an absolute z of minus depth, not an offset from the front z.
        startBack.z = -thickness;
        endBack.z = -thickness;
        double dx1 = end.x - start.x;
        double dy1 = end.y - start.y;
        double dz1 = end.z - start.z;
        double dx2 = startBack.x - start.x;
        double dy2 = startBack.y - start.y;
        double dz2 = startBack.z - start.z;
        // The normal is the cross product of the depth edge and the front edge; for example, start
        // (0,0,0), end (1,0,0) and depth 2 give (0,-2,0), which normalizes to (0,-1,0).
        Vector3 normal = new Vector3(dy2 * dz1 - dz2 * dy1, dz2 * dx1 - dz1 * dx2, dx2 * dy1 - dy2 * dx1);
        normal.normalize();
        Polygon face = new Polygon(normal, 8, priority, strokeStyle, surface);
        Contour edge = this.buildEdgeFace(start, end, startBack, endBack);
        face.addContour(edge);
        return face;
    }
}
