package app.layout;

import java.util.ArrayList;

import app.codec.Drawable;
import office.engine.core.base.PathInfo;
import office.engine.core.base.PathPoint;
import office.engine.core.base.PointGroup;
import app.codec.StrokeStyle;
import office.engine.core.base.Subpath;

/**
 * Rebuilds each source row so that every point becomes a two-point group of the point and a copy
 * whose xOffset is -rowOffset. A row of 3 points yields 3 groups holding 6 points in all.
 */
public final class ReflectedRowBuilder extends RowBuilderBase {
    @Override
    public final Subpath[] buildReflectedRows(Subpath[] srcRows, float rowOffset, StrokeStyle rowSpacing, Drawable baseRow, int shading) {
        // shading only sets the initial capacity; the result holds exactly srcRows.length rows.
        ArrayList<Subpath> rows = new ArrayList<>(shading);
        
        Subpath[] reflected = new Subpath[srcRows.length];
        for (int i = 0; i < srcRows.length; i++) {
            Subpath source = srcRows[i];
            // Only the style fields are taken from the source row; the source rows and their
            // points are never modified, because both points are copies.
            Subpath target = new Subpath(new PathInfo(), 8, source.mode, source.brush, source.extra);
            for (int j = 0; j < source.size(); j++) {
                PointGroup srcGroup = (PointGroup) source.getChild(j);
                for (int k = 0; k < srcGroup.size(); k++) {
                    // Each point becomes a pair: the point itself and a copy with the negated offset.
                    PathPoint srcPoint = (PathPoint) ((PathPoint) srcGroup.getChild(k)).copy();
                    PathPoint reflectedPoint = (PathPoint) srcPoint.copy();
                    reflectedPoint.xOffset = -rowOffset;
                    PointGroup group = new PointGroup();
                    group.addChild(srcPoint);
                    group.addChild(reflectedPoint);
                    target.addChild(group);
                }
            }
            reflected[i] = target;
        }
        
        shared.util.collections.CollectionUtils.addAll(rows, reflected);
        return rows.toArray(new Subpath[0]);
    }
}
