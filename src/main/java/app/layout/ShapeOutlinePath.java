// Stand-in: the path of a ShapeOutline (FloatLayout turns it into the geometry restoreLayout wraps text around); no file shows the conversion, so it gives none (null, what restoreLayout gets for a shape without outline).
package app.layout;

public final class ShapeOutlinePath {
    public static final ShapeOutlinePath NONE = new ShapeOutlinePath();

    public BorderSet2 toGeometry(Object transform) {
        return null;
    }
}
