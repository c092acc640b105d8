package app.layout;

/** The span of a math run (TextLineRenderer asks whether it is character-spaced, for n-ary operators, and takes its glyph width in thousandths). */
public interface MathSpan {
    boolean isCharacterSpaced();

    int getGlyphWidth();
}
