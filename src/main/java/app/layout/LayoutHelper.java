package app.layout;

/** The layout helper a RenderContext builds around itself. */
public final class LayoutHelper {
    public RenderContext context;

    public LayoutHelper(RenderContext context) {
        this.context = context;
    }
}
