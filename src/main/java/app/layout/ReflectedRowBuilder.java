package app.layout;

import java.util.ArrayList;

import app.codec.Drawable;
import app.codec.Vector3;
import app.codec.Vertex;
import app.codec.Contour;
import app.codec.StrokeStyle;
import app.codec.Polygon;

/**
 * Rebuilds each source row so that every point becomes a two-point group of the point and a copy
 * whose z is -rowOffset. A row of 3 points yields 3 groups holding 6 points in all.
 */
public final class ReflectedRowBuilder extends SurfaceBuilder {
    @Override
    public final Polygon[] tessellate(Polygon[] srcRows, float rowOffset, StrokeStyle rowSpacing, Drawable baseRow, int shading) {
        // shading only sets the initial capacity; the result holds exactly srcRows.length rows.
        ArrayList<Polygon> rows = new ArrayList<>(shading);
        
        Polygon[] reflected = new Polygon[srcRows.length];
        for (int i = 0; i < srcRows.length; i++) {
            Polygon source = srcRows[i];
            // Only the style fields are taken from the source row; the source rows and their
            // points are never modified, because both points are copies.
            Polygon target = new Polygon(new Vector3(0, 0, 0), 8, source.priority, source.strokeStyle, source.surface);
            for (int j = 0; j < source.size(); j++) {
                Contour srcGroup = source.getChild(j);
                for (int k = 0; k < srcGroup.size(); k++) {
                    // Each point becomes a pair: the point itself and a copy with the negated offset.
                    Vertex srcPoint = srcGroup.getChild(k).copy();
                    Vertex reflectedPoint = srcPoint.copy();
                    reflectedPoint.z = -rowOffset;
                    Contour group = new Contour();
                    group.addChild(srcPoint);
                    group.addChild(reflectedPoint);
                    target.addChild(group);
                }
            }
            reflected[i] = target;
        }
        
        java.util.Collections.addAll(rows, reflected);
        return rows.toArray(new Polygon[0]);
    }
}
