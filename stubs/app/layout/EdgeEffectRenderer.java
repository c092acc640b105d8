package app.layout;

import app.codec.DocumentSource;

/**
 * Stand-in for an effect stage of TransformPipeline.applyStage (stage 3, the edge that replaces the shape and
 * marks it hollow): made for the shape's DoubleValueNode and the render state it is drawn in. Done for real it
 * is a raster effect engine, larger than all its callers, so it stays a stand-in: it draws nothing (null, as a
 * stage without an effect).
 */
public class EdgeEffectRenderer extends EffectRenderer {
    public final DoubleValueNode spec;

    public EdgeEffectRenderer(DoubleValueNode spec, GlyphHandler owner) {
        super(owner);
        this.spec = spec;
    }

    @Override
    public DocumentSource applyEffect(DocumentSource source) {
        return null;
    }
}
