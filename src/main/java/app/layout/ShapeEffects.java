package app.layout;

import app.codec.Flag;

// Stand-in: applies the marked-text effect to a glyph contour (WordArtTextBuilder); the effect is not shown, so the contour is passed through (neutral results: the input).
public final class ShapeEffects {
    private ShapeEffects() {
    }

    public static Flag apply(Flag contour) {
        return contour;
    }
}
