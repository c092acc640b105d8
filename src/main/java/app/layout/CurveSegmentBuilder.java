/*
 * Produces geometry for curved segments. planeFromQuad wraps four vertices in a closed contour
 * inside a polygon that faces along the quad's normal. interpolate returns the point at parameter
 * t on a curve that GeometryUtil.buildCurve fits through guide points chosen by kind.
 */
package app.layout;

import app.codec.Drawable;
import app.codec.GeometryUtil;
import app.codec.Polygon;
import app.codec.Vertex;
import app.codec.Contour;
import app.codec.Vector3;

public final class CurveSegmentBuilder
{
    public float widthEnd;
    public float widthStart;
    public Polygon[] children;
    public int count;
    public int kind;

    public CurveSegmentBuilder(float widthStart, float widthEnd, int kind)
    {
        this.widthEnd = widthEnd;
        this.widthStart = widthStart;
        this.kind = kind;
    }

    // Builds a plane from a quad, with the normal taken from the edges at the first corner.
    public static Polygon planeFromQuad(Vertex[] points, Polygon template)
    {
        Contour buffer = new Contour();
        buffer.closed = true;
        buffer.addChild(points[0]);
        buffer.addChild(points[1]);
        buffer.addChild(points[2]);
        buffer.addChild(points[3]);

        Vertex first = buffer.getChild(0);
        Vertex second = buffer.getChild(1);
        double ax = second.x - first.x;
        double ay = second.y - first.y;
        double az = second.z - first.z;

        Vertex origin = buffer.getChild(0);
        Vertex fourth = buffer.getChild(3);
        double bx = fourth.x - origin.x;
        double by = fourth.y - origin.y;
        double bz = fourth.z - origin.z;

        // Cross product of the edge to the fourth corner with the edge to the second: edges
        // (0,1,0) and (1,0,0) give (0,0,-1).
        Vector3 normal = new Vector3(by * az - bz * ay, bz * ax - az * bx, bx * ay - by * ax);
        normal.normalize();

        int flag = template.priority;
        Drawable drawable = template.surface;
        // Priority and surface come from template.
        Polygon plane = new Polygon(normal, 16, flag, null, drawable);

        plane.addContour(buffer);

        return plane;
    }

    public final Vertex interpolate(Vertex p0, float t, Vertex p1) {
        Vertex result = new Vertex();

        // Kind 0 guides run from the start, up to the end's height, through the x-y midpoint at
        // 1.7 times widthEnd, and back down to the end's height; widthEnd 10 puts the peak guide
        // at 17.
        if(kind == 0) {
            Vertex first = p0.copy();
            Vertex raised = new Vertex(p0.x, p0.y, p1.z);
            Vertex mid = new Vertex((p0.x + p1.x) / 2.0D, (p0.y + p1.y) / 2.0D, ((double)widthEnd) * 1.7D);
            Vertex midLow = mid.copy();
            midLow.z = p1.z;

            Vertex[] guides = new Vertex[] { first, raised, mid, midLow, new Vertex(p1.x, p1.y, p1.z) };
            result = GeometryUtil.buildCurve(guides, t);
        }

        // Kind 1 guides are the start, the start lifted by widthEnd / 5, the start lifted by
        // widthEnd less widthEnd / 28, and the end; widthEnd 28 gives lifts of 5.6 and 27.
        if(kind == 1) {
            float outdent = widthEnd / 5.0F;
            Vertex[] guides = new Vertex[] { p0.copy(), p0.copy(), new Vertex(p0.x, p0.y, (p0.z + ((double)widthEnd)) - ((double)(widthEnd / 28.0F))), p1.copy() };
            guides[1].z += outdent;

            Vertex point = GeometryUtil.buildCurve(guides, t);
            result = point;
        }

        // Any other kind returns a new default Vertex.
        return result;
    }
}
