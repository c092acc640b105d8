package app.layout;

/** A shape style's reference to the theme's line style (a:lnRef). */
public class LineReference extends StyleMatrixReference {
}
