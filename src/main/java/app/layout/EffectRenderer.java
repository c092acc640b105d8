package app.layout;

import app.codec.DocumentSource;
import app.codec.ShapeBuilder;

/**
 * Base of the DrawingML effect renderers (reflection, blur, shadows and the like): each is made for
 * one effect of a shape and the render state it is drawn in (owner), and turns the shape's drawing
 * into the drawing of that effect.
 */
public abstract class EffectRenderer {
    public GlyphHandler owner;
    public ShapeBuilder measurer;

    public EffectRenderer(GlyphHandler owner) {
        this.owner = owner;
    }

    /** The drawing of this effect for the shape drawn by source; null when the effect draws nothing. */
    public abstract DocumentSource applyEffect(DocumentSource source);

    /** Measures the drawings the effect works on; made on first use, like ShapeUtil.getShapeBuilder. */
    public final ShapeBuilder getMeasurer() {
        if (this.measurer == null) {
            this.measurer = new ShapeBuilder();
        }
        return this.measurer;
    }
}
