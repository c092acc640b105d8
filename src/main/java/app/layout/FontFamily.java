package app.layout;

/**
 * Made by RenderContext for itself (RenderContext's constructor: new FontFamily(this)) and kept in its
 * field; nothing reads it yet. Its members come when the files that use them land.
 */
public final class FontFamily {
    public RenderContext context;

    public FontFamily(RenderContext context) {
        this.context = context;
    }
}
