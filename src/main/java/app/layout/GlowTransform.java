// Stand-in: the glow transform ShapeUtil applies to a glyph's glow layer from the effect's geometry; it builds no glow geometry here (neutral results: the colour is the effect paint resolved, the matrix the identity).
package app.layout;

import app.codec.Color2;
import app.codec.Matrix2;
import app.codec.Rectangle;

public class GlowTransform {
    public GeometryTransform params;
    public DocumentStyles resolver;

    public GlowTransform(GeometryTransform params, DocumentStyles resolver) {
        this.params = params;
        this.resolver = resolver;
    }

    public Color2 colorAt(int index) {
        return params.paint == null ? null : params.paint.resolve(resolver, null);
    }

    public Matrix2 createMatrix(Rectangle bounds) {
        return new Matrix2();
    }
}
