package app.layout;

/** A shape style's reference to the theme's fill style (a:fillRef). */
public class FillReference extends StyleMatrixReference {
}
