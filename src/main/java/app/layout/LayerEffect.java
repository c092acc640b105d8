package app.layout;

import app.codec.BrushValue;
import app.codec.Color2;
import app.codec.PngEncoder;

/**
 * One effect layer of a picture (made by DrawingWriter2.createEffect from a PictureEffect). LayerRenderer
 * applies the layers in order to the picture's encoder; getKind tells the kinds apart (1: a layer
 * whose output seeds the following ones, 2: a colour change).
 */
public abstract class LayerEffect {
    public final RendererContext source;

    protected LayerEffect(RendererContext source) {
        this.source = source;
    }

    public abstract int getKind();

    /** Applies the effect to the picture held by the encoder. */
    public abstract void apply(PngEncoder encoder, int pass, EditContext editContext);

    /** The brush this effect turns the given one into. */
    public abstract BrushValue applyTo(BrushValue brush, EditContext editContext);

    /** The colour this effect turns the given one into: the brush path with no context (FilterAdapter). */
    public Color2 applyToColor(Color2 color) {
        return applyTo(new BrushValue(color), null).color;
    }

    // Stand-in: draws the effect over the region (ThresholdFill overrides it and calls it); the base does nothing yet.
    public void renderFlag(app.codec.Flag region, EditContext editContext) { }

    // Stand-in: applies the effect to the region (FilterAdapter.filterRegion); nothing is applied yet.
    public void applyToRegion(app.codec.Flag region, EditContext editContext) { }
}
