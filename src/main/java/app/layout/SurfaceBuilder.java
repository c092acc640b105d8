package app.layout;

import app.codec.Drawable;
import app.codec.Polygon;
import app.codec.StrokeStyle;

/**
 * Turns the faces of a flat shape into the faces of its 3D surface (walls, bevels) for the given
 * depth; a surface passed in overrides each face's own.
 */
public abstract class SurfaceBuilder {
    public abstract Polygon[] tessellate(Polygon[] faces, float depth, StrokeStyle strokeStyle, Drawable surface, int capacity);
}
