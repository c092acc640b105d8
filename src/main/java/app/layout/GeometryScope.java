package app.layout;

import app.codec.Rectangle;

/**
 * The geometry a picture is rendered into (PictureRenderer: rs.geometry): its bounds, the container
 * whose placeholder references become links on the image, and the resolver the links are made with.
 * The container's and the resolver's types are not shown by their callers.
 */
public class GeometryScope {
    public Rectangle bounds;
    public Object container;
    public Object resolver;

    public Object getContainer() {
        return this.container;
    }
}
