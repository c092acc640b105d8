package app.layout;

import app.codec.DocumentSource;

/**
 * Stand-in for an effect stage of TransformPipeline.applyStage (stage 5, the outline drawn from the primary
 * part): made for the shape's DictEntryTypeFive and the render state it is drawn in. Done for real it is a
 * raster effect engine, larger than all its callers, so it stays a stand-in: it draws nothing (null, as a
 * stage without an effect).
 */
public class OutlineEffectRenderer extends EffectRenderer {
    public final DictEntryTypeFive spec;

    public OutlineEffectRenderer(DictEntryTypeFive spec, GlyphHandler owner) {
        super(owner);
        this.spec = spec;
    }

    @Override
    public DocumentSource applyEffect(DocumentSource source) {
        return null;
    }
}
