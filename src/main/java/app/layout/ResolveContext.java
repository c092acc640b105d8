package app.layout;

/**
 * The context measures are resolved against when they are turned into layer effects
 * (LabelUtil.collectEffects hands it on to DrawingWriter2.createEffect, which gives it to each
 * LayerEffect as its RendererContext); no caller reads a member yet.
 */
public class ResolveContext implements RendererContext {
}
