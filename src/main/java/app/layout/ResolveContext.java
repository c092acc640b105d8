package app.layout;

/**
 * The context measures are resolved against when they are turned into layer effects
 * (LabelUtil.collectEffects hands it on to createElementRenderer); no caller reads a member yet.
 */
public class ResolveContext {
}
