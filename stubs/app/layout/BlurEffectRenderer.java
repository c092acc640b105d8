package app.layout;

import app.codec.DocumentSource;

/**
 * Stand-in for the blur effect stage (ReflectionEffectRenderer blurs a reflection through it): made for one
 * blur and the render state it is drawn in. Done for real it is a raster blur engine, larger than all its
 * callers, so it stays a stand-in: it blurs nothing and gives the drawing back as it is.
 */
public class BlurEffectRenderer extends EffectRenderer {
    public final ZeroOrder blur;

    public BlurEffectRenderer(ZeroOrder blur, GlyphHandler owner) {
        super(owner);
        this.blur = blur;
    }

    @Override
    public DocumentSource applyEffect(DocumentSource source) {
        return source;
    }
}
