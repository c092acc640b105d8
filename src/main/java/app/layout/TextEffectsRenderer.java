package app.layout;

/**
 * Base of the renderers of a run's text effects (shadows, strokes, glows) that MapRegistry keeps by
 * EffectKey; subclasses do the drawing.
 */
public abstract class TextEffectsRenderer {
}
