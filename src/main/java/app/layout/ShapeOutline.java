// Stand-in: a shape's outline (FloatLayout hands the geometry of its path to LayoutEngine.restoreLayout when ContainerShape.hasOutline()); no file keeps one and hasOutline() is false, so it gives a path with no geometry, as a shape without outline does.
package app.layout;

public final class ShapeOutline {
    public static final ShapeOutline NONE = new ShapeOutline();

    public ShapeOutlinePath getPath() {
        return ShapeOutlinePath.NONE;
    }
}
