package app.layout;

/** A shape style's reference to the theme's effect style (a:effectRef). */
public class EffectReference extends StyleMatrixReference {
}
