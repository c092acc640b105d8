package app.layout;

import app.layout.common.AbstractFilter;
import app.codec.BitmapCodec;
import app.codec.Color2;
import app.codec.Flag;
import app.codec.PngEncoder;

/**
 * Adapts a {@code LayerEffect} to an {@code AbstractFilter} with a fixed context.
 */
public final class FilterAdapter extends AbstractFilter
{
    public LayerEffect filter;
    public ChartContext context;

    @Override
    public final void filterRegion(Flag rect)
    {
        filter.applyToRegion(rect, context);
    }

    @Override
    public final Color2 filterColor(Color2 pixel)
    {
        return filter.applyToColor(pixel);
    }

    @Override
    public final void filterEncoder(PngEncoder encoder)
    {
        // The encoder's alpha is converted to an opacity before the effect runs; the color path
        // takes no context.
        int opacity = BitmapCodec.toOpacity(encoder.getAlpha());
        this.filter.applyToEncoder(encoder, opacity, context);
    }

    public FilterAdapter(LayerEffect filter, ChartContext context)
    {
        this.filter = filter;
        this.context = context;
    }
}
