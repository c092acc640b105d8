package app.layout;

/** The state LabelUtil.createShapeGeometry draws a marker with: the render context that keeps the marker table. */
public class WriteState {
    public RenderContext renderContext;
}
