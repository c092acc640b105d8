/*
 * Resolves a pair of style colors against a renderer context and uses them as a color
 * substitution. getColor gives the first color, and applyTo replaces a brush color that matches it
 * with the second color. apply either paints the chart image onto a new bitmap or hands the pair
 * to the brush as a color mapping, depending on the curve code.
 */
package app.layout;

import app.codec.BitmapImage;
import app.codec.BrushValue;
import app.codec.Color2;
import app.codec.ColorPair;
import app.codec.DrawContext;
import app.codec.FillStyle;
import app.codec.ImageDrawer;
import app.codec.PngEncoder;
import app.codec.IntRect;

public final class ShapeFill extends LayerEffect {
    public SpanPair style;

    public ShapeFill(final SpanPair style, final RendererContext valueSource) {
        super(valueSource);
        this.style = style;
    }

    public final Color2 getColor(final EditContext referenceContext) {
        final Color2 color = style.first.resolve(source, referenceContext);

        // Unless flagSet is set, the resolved color is wrapped in a new Color2 built with 0xFF.
        if (!style.flagSet) {
            return new Color2(0xFF, color);
        }

        return color;
    }

    @Override
    public final BrushValue applyTo(final BrushValue value, final EditContext referenceContext) {
        Color2 color = value.color;

        if (Color2.matches(color, getColor(referenceContext))) {
            color = style.second.resolve(source, referenceContext);
        }

        return new BrushValue(color);
    }

    @Override
    public final int getKind() {
        return 2;
    }
    
    @Override
    public final void apply(PngEncoder chart, int curveCode, EditContext referenceContext) {
        final Color2 paletteColor         = getColor(referenceContext);
        final Color2 backgroundColor      = style.second.resolve(source, referenceContext);

        // Curve code 5 sets the brush fill and then builds a bitmap of the same size as the chart
        // image, filled with the background color. The current image is drawn in over the full
        // bounds, disposed and replaced by the new bitmap.
        if (curveCode == 5) {
            chart.brush().fill = new FillStyle(paletteColor, 0xa);

            // The background color is checked only in this branch, before any image work, because
            // the fill below needs it.
            if (backgroundColor == null) {
                throw new NullPointerException("backgroundColor");
            }

            chart.prepareImage();

            final int width = chart.image.getWidth();
            final int height = chart.image.getHeight();
            final IntRect bounds = new IntRect(0, 0, width, height);
            final BitmapImage backgroundColorBitmap = new BitmapImage(width, height, 96.0f, 96.0f);
            final DrawContext context = new DrawContext(backgroundColorBitmap);

            try {
                context.fill(backgroundColor, bounds.width, bounds.height);
            } finally {
                // The finally block releases the draw context even if the fill throws.
                context.dispose();
            }

            ImageDrawer.drawRegion(chart.image.bitmap, bounds, backgroundColorBitmap.bitmap, bounds);
            chart.image.dispose();
            chart.image = backgroundColorBitmap;
            chart.modified = true;
        } else {
            // Any other curve code maps the palette color to the background color through a single
            // pair on the brush.
            ColorPair[] drawOperation = new ColorPair[] {
                    new ColorPair(paletteColor, backgroundColor),
            };

            chart.brush().setColors(drawOperation);
        }
    }
}
