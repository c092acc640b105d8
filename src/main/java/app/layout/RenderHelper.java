package app.layout;

// Stand-in: composes the rendered picture from its effects (the picture's ShapeDictionary), shape group, accessor, 3-D scene (StorageRoot.buildShape's Scene3DShape, null without a 3-D scene) and placement (PictureRenderer.render); the compositor is a subsystem, so nothing is composed here (neutral results: null).
public final class RenderHelper {
    private RenderHelper() {
    }

    public static app.codec.DocumentStream2 compose(Object effects, app.codec.DocumentSource group,
            ContextAccessor accessor, Object scene, Object placement) {
        return null;
    }
}
