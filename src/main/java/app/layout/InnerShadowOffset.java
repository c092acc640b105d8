package app.layout;

/**
 * The shadow offset ShapeUtil moves an inner shadow's layers by, made from the inner shadow and the theme
 * resolver. ShapeUtil holds it as a ShadowOffset (app.layout.codec) and reads offsetX/offsetY from that
 * type, which is still to land; this holds the two values it is made from.
 */
public class InnerShadowOffset {
    public InnerShadow shadow;
    public DocumentStyles resolver;

    public InnerShadowOffset(InnerShadow shadow, DocumentStyles resolver) {
        this.shadow = shadow;
        this.resolver = resolver;
    }
}
