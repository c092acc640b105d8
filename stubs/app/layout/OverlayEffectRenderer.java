package app.layout;

import app.codec.DocumentSource;

/**
 * Stand-in for an effect stage of TransformPipeline.applyStage (stage 6, the overlay drawn over the combined
 * parts): made for the shape's GeometryTransform and the render state it is drawn in. Done for real it is a
 * raster effect engine, larger than all its callers, so it stays a stand-in: it draws nothing (null, as a
 * stage without an effect).
 */
public class OverlayEffectRenderer extends EffectRenderer {
    public final GeometryTransform spec;

    public OverlayEffectRenderer(GeometryTransform spec, GlyphHandler owner) {
        super(owner);
        this.spec = spec;
    }

    @Override
    public DocumentSource applyEffect(DocumentSource source) {
        return null;
    }
}
