package app.layout;

/**
 * The shadow offset ShapeUtil moves an inner shadow's layers by, made from the inner shadow and the theme
 * resolver. ShapeUtil holds it as a ShadowOffset (app.layout.codec) and reads offsetX/offsetY from it;
 * this holds the two values it is made from.
 */
public class InnerShadowOffset implements app.layout.codec.ShadowOffset {
    public InnerShadow shadow;
    public DocumentStyles resolver;

    public InnerShadowOffset(InnerShadow shadow, DocumentStyles resolver) {
        this.shadow = shadow;
        this.resolver = resolver;
    }

    // Stand-in: no file shows how the layer offsets follow from the inner shadow; 0 leaves each layer where it is.
    @Override
    public double offsetX(int index) {
        return 0;
    }

    // Stand-in: no file shows how the layer offsets follow from the inner shadow; 0 leaves each layer where it is.
    @Override
    public double offsetY(int index) {
        return 0;
    }
}
