package app.layout;

import app.codec.DocumentSource;

/**
 * Stand-in for an effect stage of TransformPipeline.applyStage (stage 2, the backdrop laid under the shape):
 * made for the shape's BackdropEffectSpec and the render state it is drawn in. Done for real it is a raster
 * effect engine, larger than all its callers, so it stays a stand-in: it draws nothing (null, as a stage
 * without an effect).
 */
public class FloatUtils extends EffectRenderer {
    public final BackdropEffectSpec spec;

    public FloatUtils(BackdropEffectSpec spec, GlyphHandler owner) {
        super(owner);
        this.spec = spec;
    }

    @Override
    public DocumentSource applyEffect(DocumentSource source) {
        return null;
    }
}
