package app.layout;

/**
 * Made by RenderContext for itself (RenderContext's constructor: new ShapeMapper(this)) and kept in its
 * field; nothing reads it yet. Its members come when the files that use them land.
 */
public final class ShapeMapper {
    public RenderContext context;

    public ShapeMapper(RenderContext context) {
        this.context = context;
    }
}
