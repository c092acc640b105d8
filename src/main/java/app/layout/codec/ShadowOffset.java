package app.layout.codec;

/**
 * The offset a shadow moves its layers by (ShapeUtil moves each inner-shadow layer of a glyph by
 * offsetX(0), offsetY(0)).
 */
public interface ShadowOffset {
    double offsetX(int index);

    double offsetY(int index);
}
