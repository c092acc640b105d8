package app.layout;

import app.codec.Color2;

/** The settings of a glow (ImageFilter sets the glow style's radius in pixels and its colour, then hands them to GlowFilter). */
public final class GlowSettings {
    public final Style style = new Style();

    /** The glow's radius and colour. */
    public static final class Style {
        public double radius;
        public Color2 color;
    }
}
