package app.codec;

import android.graphics.Rect;
import android.graphics.RegionIterator;
import java.util.ArrayList;

/** Turns a clip region into a path: one closed rectangle figure per rectangle of the region. */
public final class RegionConverter {
    public static Flag toPath(ShapeRegion region) {
        ArrayList<long[]> figures = new ArrayList<>();
        RegionIterator iterator = new RegionIterator(region.region);
        Rect rect = new Rect();
        while (iterator.next(rect)) {
            figures.add(new long[] {
                GeometryUtil.pack(rect.left, rect.top), GeometryUtil.pack(rect.right, rect.top),
                GeometryUtil.pack(rect.right, rect.bottom), GeometryUtil.pack(rect.left, rect.bottom)});
        }
        return GeometryUtil.polyPolygon(figures.toArray(new long[0][]), true);
    }
}
