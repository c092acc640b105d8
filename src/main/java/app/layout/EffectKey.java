package app.layout;

/**
 * Base of the keys under which MapRegistry keeps the text-effect renderers it has built; subclasses
 * define equality over what the renderer depends on.
 */
public abstract class EffectKey {
}
