/*
 * Builds Polygons from packed point lists. addPoints converts each list into a Contour of Vertex
 * objects and adds it to the open polygon. startSegment finishes the open polygon and opens
 * another, and takeSegments finishes the polygon and hands back every collected polygon while
 * starting a fresh list. finish marks hole contours and appends the open polygon to segments;
 * startSegment and takeSegments replace or clear the open polygon right after calling it.
 */
package app.layout;
import app.util.BitmapUtils;

import app.codec.Drawable;
import app.codec.GeometryUtil;
import app.codec.SurfaceNodeList;
import app.codec.Vertex;
import app.codec.Polygon;
import app.codec.PointList;
import app.codec.Contour;
import app.codec.StrokeStyle;
import app.util.BitmapUtils;
import java.util.ArrayList;

/**
 * Collects contours into Polygons. currentSegment is the open segment, and finish appends it
 * to segments.
 */
public abstract class PolygonBuilder {
    public ArrayList<Polygon> segments;
    public Polygon currentSegment;
    public StrokeStyle brush;
    public Drawable owner;
    public float startX;
    public float startY;
    public float scale;

    public final void finish() {
        SurfaceNodeList segment = this.currentSegment;
        if (segment != null) {
            // A contour lying entirely inside another one is marked as a hole
            boolean[] inside = new boolean[segment.size()];
            for (int i = 0; i < segment.size(); i++) {
                if (!inside[i]) {
                    Contour segmentList = (Contour) segment.getChild(i);
                    for (int j = 0; j < segment.size(); j++) {
                        if (i != j && !inside[j]) {
                            SurfaceNodeList other = (Contour) segment.children.get(j);
                            if (other.size() != 0) {
                                inside[j] = GeometryUtil.isPointInside((Vertex) other.getChild(0), segmentList);
                                for (int k = 1; k < other.size() && inside[j]; k++) {
                                    inside[j] = GeometryUtil.isPointInside((Vertex) other.getChild(k), segmentList);
                                }
                            }
                        }
                    }
                }
            }
            for (int i = 0; i < segment.size(); i++) {
                Contour segmentList = (Contour) segment.getChild(i);
                if (!inside[i]) {
                    segmentList.setHole(false);
                } else {
                    segmentList.setHole(true);
                }
            }
            BitmapUtils.append(this.segments, this.currentSegment);
        }
    }

    public final void addPoints(PointList pointList, boolean closed) {
        SurfaceNodeList segmentList = new Contour(pointList.size, closed);
        for (int i = 0; i < pointList.size; i++) {
            long packed = pointList.get(i);
            // Each packed value holds x as float bits in its low 32 bits, and y is read with
            // GeometryUtil.unpackY.
            segmentList.addChild(new Vertex(Float.intBitsToFloat((int) packed), GeometryUtil.unpackY(packed), this.scale));
        }
        // Adding points without an open polygon first opens one with scale 0 and no stroke or
        // drawable.
        if (this.currentSegment == null) {
            startSegment(0.0f, (StrokeStyle) null, (Drawable) null);
        }
        SurfaceNodeList segment = this.currentSegment;
        if (segmentList.size() > 1) {
            Vertex pathPoint = (Vertex) segmentList.getChild(0);
            Vertex pathPoint2 = (Vertex) segmentList.getChild(segmentList.size() - 1);
            // A closing point equal to the first in x, y and z is dropped so the ring doesn't
            // repeat its start.
            if (pathPoint.x == pathPoint2.x && pathPoint.y == pathPoint2.y && pathPoint.z == pathPoint2.z) {
                int lastIndex = segmentList.size() - 1;
                segmentList.children.remove(lastIndex);
            }
        }
        segment.addChild(segmentList);
    }

    public final void startSegment(float scale, StrokeStyle strokeStyle, Drawable drawable) {
        finish();
        this.scale = scale;
        // The polygon index is the number already collected, so indices follow append order: 0, 1,
        // 2, and so on.
        this.currentSegment = new Polygon(this.segments.size(), strokeStyle, drawable);
        this.currentSegment.owner = this.owner;
    }

    public PolygonBuilder(float startX, float startY) {
        this.startX = startX;
        this.startY = startY;
        this.segments = new ArrayList<>();
    }

    public final Polygon[] takeSegments() {
        finish();
        this.currentSegment = null;
        // The array is built before the list is replaced, so points added later never show up in
        // an array already returned.
        Polygon[] pathSegmentArr = this.segments.toArray(new Polygon[0]);
        this.segments = new ArrayList<>();
        return pathSegmentArr;
    }
}
