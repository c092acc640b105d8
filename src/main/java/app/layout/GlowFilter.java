// Stand-in: the glow effect renderer (ImageFilter draws a glow with it from GlowSettings); drawing the glow is a renderer no caller shows (neutral results: applyEffect draws nothing, null).
package app.layout;

import app.codec.DocumentSource;

public final class GlowFilter extends EffectRenderer {
    public final GlowSettings settings;

    public GlowFilter(GlowSettings settings, GlyphHandler owner) {
        super(owner);
        this.settings = settings;
    }

    @Override
    public final DocumentSource applyEffect(DocumentSource source) {
        return null;
    }
}
