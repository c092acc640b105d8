package app.codec;

/** The picture's shadowed setting (its property bag's isShadowed). */
public class ShadowAnnotation extends Annotation {
}
