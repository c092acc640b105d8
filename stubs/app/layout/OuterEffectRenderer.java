package app.layout;

import app.codec.DocumentSource;

/**
 * Stand-in for an effect stage of TransformPipeline.applyStage (stage 4, the outer effect around the shape,
 * drawn from the base after the edge stage): made for the shape's OuterEffectSpec and the render state it is
 * drawn in. Done for real it is a raster effect engine, larger than all its callers, so it stays a stand-in:
 * it draws nothing (null, as a stage without an effect).
 */
public class OuterEffectRenderer extends EffectRenderer {
    public final OuterEffectSpec spec;

    public OuterEffectRenderer(OuterEffectSpec spec, GlyphHandler owner) {
        super(owner);
        this.spec = spec;
    }

    @Override
    public DocumentSource applyEffect(DocumentSource source) {
        return null;
    }
}
