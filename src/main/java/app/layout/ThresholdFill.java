/*
 * Maps a brush color to black or white against threshold.level scaled by 255, keeping the color's
 * alpha. apply and renderFlag first run an effect that DrawingWriter2.createEffect builds over
 * source. apply then sets the encoder buffer's alpha, and renderFlag then defers to the
 * superclass.
 */
package app.layout;

import app.codec.BrushValue;
import app.codec.Color2;
import app.codec.Flag;
import app.codec.PngEncoder;

public final class ThresholdFill extends LayerEffect
{
    public ThresholdSource threshold;

    @Override
    public final BrushValue applyTo(BrushValue brush, EditContext editContext)
    {
        // Truncates, so level 0.5 gives 127. A brightness of 127 or more becomes white, and
        // anything lower becomes black.
        int alphaLevel = (int) (threshold.level * 255.0D);
        Color2 color = brush.color;
        return new BrushValue(color.getBrightness() < alphaLevel ? new Color2(color.getAlpha(), 0, 0, 0) : new Color2(color.getAlpha(), 255, 255, 255));
    }

    @Override
    public final void apply(PngEncoder encoder, int pass, EditContext editContext)
    {
        DrawingWriter2.createEffect(new TypeCodeRecord(), source).apply(encoder, pass, editContext);
        // Runs after the inner effect, setting alpha to the level minus 0.01.
        encoder.getBuffer().alpha = (float) threshold.level - 0.01F;
    }

    @Override
    public final int getKind()
    {
        return 1;
    }

    @Override
    public final void renderFlag(Flag flag, EditContext editContext)
    {
        DrawingWriter2.createEffect(new TypeCodeRecord(), source).renderFlag(flag, editContext);
        super.renderFlag(flag, editContext);
    }

    public ThresholdFill(ThresholdSource threshold, RendererContext layerContext)
    {
        super(layerContext);
        this.threshold = threshold;
    }
}
