package app.layout;

// Stand-in: composes the rendered picture from its items, shape group, accessor, pages and placement (PictureRenderer.render); the compositor is a subsystem, so nothing is composed here (neutral results: null).
public final class RenderHelper {
    private RenderHelper() {
    }

    public static app.codec.DocumentStream2 compose(Object items, app.codec.DocumentSource group,
            ContextAccessor accessor, Object pages, Object placement) {
        return null;
    }
}
