package app.layout;

import app.codec.DocumentSource;

/**
 * Stand-in for an effect stage of TransformPipeline.applyStage (stage 0, whose drawing replaces the shape's):
 * made for the shape's CopyableAttributes and the render state it is drawn in. Done for real it is a raster
 * effect engine, larger than all its callers, so it stays a stand-in: it draws nothing (null, as a stage
 * without an effect).
 */
public class PrimaryEffectRenderer extends EffectRenderer {
    public final CopyableAttributes spec;

    public PrimaryEffectRenderer(CopyableAttributes spec, GlyphHandler owner) {
        super(owner);
        this.spec = spec;
    }

    @Override
    public DocumentSource applyEffect(DocumentSource source) {
        return null;
    }
}
