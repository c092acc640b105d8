package app.codec;

/** The picture's transparent setting (its property bag's isTransparent, when it is not shadowed). */
public class HideAnnotation extends Annotation {
}
