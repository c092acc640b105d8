/*
 * Layer effect of kind 3 that applies the shared filter matrix from ColorMatrices. The matrix is
 * set on the encoder's target for encoded output and applied directly to single colors and brush
 * colors.
 */
package app.layout;

import app.codec.BrushValue;
import app.codec.Color2;
import app.layout.common.ColorMatrices;
import app.codec.ColorMatrix;
import app.codec.PngEncoder;

public final class TransformFilter extends LayerEffect
{
    @Override
    public final int getKind()
    {
        return 3;
    }

    @Override
    public final void apply(PngEncoder encoder, int opacity, EditContext state)
    {
        encoder.getTarget().setMatrix(ColorMatrices.getFilterMatrix());
    }

    @Override
    public final BrushValue applyTo(BrushValue reference, EditContext state)
    {
        // A new BrushValue is built from the transformed color rather than changing the reference
        // brush.
        return new BrushValue(ColorMatrix.transform(reference.color, ColorMatrices.getFilterMatrix()));
    }

    @Override
    public final Color2 applyToColor(Color2 c)
    {
        return ColorMatrix.transform(c, ColorMatrices.getFilterMatrix());
    }

    public TransformFilter(RendererContext state)
    {
        super(state);
    }
}
