package app.layout;

import app.codec.Drawable;
import app.codec.GeometryUtil;
import app.codec.Plane;
import app.codec.Point3;
import app.codec.PointBuffer;
import app.codec.Vector3;

public final class CurveSegmentBuilder
{
    public float widthEnd;
    public float widthStart;
    public Plane[] children;
    public int count;
    public int kind;

    public CurveSegmentBuilder(float widthStart, float widthEnd, int kind)
    {
        this.widthEnd = widthEnd;
        this.widthStart = widthStart;
        this.kind = kind;
    }

    // Builds a plane from a quad, with the normal taken from the edges at the first corner.
    public static Plane planeFromQuad(Point3[] points, Plane template)
    {
        PointBuffer buffer = new PointBuffer();
        buffer.closed = true;
        buffer.add(points[0]);
        buffer.add(points[1]);
        buffer.add(points[2]);
        buffer.add(points[3]);

        Point3 first = buffer.get(0);
        Point3 second = buffer.get(1);
        double ax = second.x - first.x;
        double ay = second.y - first.y;
        double az = second.z - first.z;

        Point3 origin = buffer.get(0);
        Point3 fourth = buffer.get(3);
        double bx = fourth.x - origin.x;
        double by = fourth.y - origin.y;
        double bz = fourth.z - origin.z;

        // The normal is (p3 - p0) × (p1 - p0). With p0 (0,0,0), p1 (1,0,0) and p3 (0,1,0) it is
        // (0,0,-1), so it flips if the point order is reversed.
        Vector3 normal = new Vector3(by * az - bz * ay, bz * ax - az * bx, bx * ay - by * ax);
        normal.normalize();

        int flag = template.kind;
        Drawable drawable = template.drawable;
        Plane plane = new Plane(normal, 16, flag, null, drawable);

        plane.setBoundary(buffer);

        return plane;
    }

    /**
     * Only kinds 0 and 1 build a curve; any other kind returns a new default point.
     */
    public final Point3 interpolate(Point3 p0, float t, Point3 p1) {
        Point3 result = new Point3();

        if(kind == 0) {
            Point3 first = (Point3) p0.copy();
            Point3 raised = new Point3(p0.x, p0.y, p1.z);
            // The middle guide's height is widthEnd * 1.7, whatever the endpoint heights are.
            Point3 mid = new Point3((p0.x + p1.x) / 2.0D, (p0.y + p1.y) / 2.0D, ((double)widthEnd) * 1.7D);
            Point3 midLow = (Point3) mid.copy();
            midLow.z = p1.z;

            Point3[] guides = new Point3[] { first, raised, mid, midLow, new Point3(p1.x, p1.y, p1.z) };
            result = GeometryUtil.buildCurve(guides, t);
        }

        if(kind == 1) {
            // With widthEnd 28: guide 1 rises 5.6 above p0, and guide 2 sits at p0.z + 28 - 1 =
            // p0.z + 27.
            float outdent = widthEnd / 5.0F;
            Point3[] guides = new Point3[] { (Point3) p0.copy(), (Point3) p0.copy(), new Point3(p0.x, p0.y, (p0.z + ((double)widthEnd)) - ((double)(widthEnd / 28.0F))), (Point3) p1.copy() };
            guides[1].z += outdent;

            Point3 point = GeometryUtil.buildCurve(guides, t);
            result = point;
        }

        return result;
    }
}
