package app.layout;

/**
 * The geometry a picture is rendered into (PictureRenderer: rs.geometry): the draw context the picture's fill is
 * made with (PictureElement.createDrawable, as every FillBase fill is made; its bounds are the area the image is
 * stretched over), the container whose placeholder references become links on the image, and the resolver the
 * links are made with. The container's and the resolver's types are not shown by their callers.
 */
public class GeometryScope extends DrawContext {
    public Object container;
    public Object resolver;

    public GeometryScope(DocumentStyles theme, Object colorMap) {
        super(theme, colorMap);
    }

    public Object getContainer() {
        return this.container;
    }
}
