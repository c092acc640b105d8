package app.layout;

/** The settings of a shadow effect as ImageFilter draws it: the colour choice it is filled with and its blur radius. */
public final class EffectOptions {
    public Point fill;
    public double radius;
}
