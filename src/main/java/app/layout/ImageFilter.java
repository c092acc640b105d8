/*
 * Builds a coloured, offset copy of an entity in one of two ways, chosen by owner.hollow. The
 * hollow path rasterizes the entity, colours the raster with the resolved fill and passes it
 * through an identity-matrix ImageEffect. It then pads the result, redraws it shifted by the
 * context offset into a fresh bitmap, and merges that bitmap with the coloured source into a new
 * document. The vector path lays the entity out into glyph groups, turns each glyph plus a
 * bounding rectangle into a coloured node clipped to the offset glyph, and applies any
 * translucency once to the whole result.
 */
package app.layout;

import app.codec.BitArrays;
import app.codec.BitmapImage;
import app.codec.BrushValue;
import app.codec.ByteAccumulator;
import app.codec.CharUtil;
import app.codec.Color2;
import app.codec.DocumentSource;
import app.codec.Flag;
import app.codec.GeometryUtil;
import app.codec.ImageDrawer;
import app.codec.Label;
import app.codec.Matrix2;
import app.codec.ImageEffect;
import app.codec.ImageSource;
import app.codec.IntRect;
import app.codec.Rectangle;
import app.codec.Repeater;
import app.codec.LayoutConfig;
import app.util.calc.TextMathUtils;
import java.util.Collection;

public final class ImageFilter extends EffectRenderer {
    public EffectOptions options;

    public ImageFilter(EffectOptions bmpfactor, GlyphHandler docFx) {
        super(docFx);
        options = bmpfactor;
    }

    @Override
    public final DocumentSource applyEffect(final DocumentSource entity) {
        // The fill is resolved once against the render target, and both paths use it.
        Color2 color = options.fill.resolve(owner.getRenderTarget(), null);
        // The ShadowLayout context supplies the x and y offsets for both paths and also drives the
        // Repeater layout in the vector path.
        LayoutConfig context = new ShadowLayout(this.options, owner.getRenderTarget());
        if (owner.hollow) {
            long offset = GeometryUtil.packPoint(toPixels(context.getOffsetX(0)), toPixels(context.getOffsetY(0)));
            GlyphHandler target = owner;
            byte[] rendered = renderToBytes(entity);
            int padding = toPixels(options.radius);
            boolean smooth = isSmooth();
            byte[] outerSource = LabelUtil.encodePacked(rendered, color);
            BitmapImage outerBitmap = new BitmapImage(outerSource);

            byte[] innerOutput;
            // Every bitmap and accumulator below is released in its own finally block, innermost
            // first, so an exception from saving, padding or drawing still disposes of everything
            // already created.
            try {
                ImageEffect paletteTransform = new ImageEffect();
                paletteTransform.setMatrix(BitArrays.identityMatrix());
                outerBitmap.applyEffect(paletteTransform);
                ByteAccumulator outerOutput = new ByteAccumulator(0);

                byte[] encoded;
                try {
                    outerBitmap.save(outerOutput, 6);
                    encoded = CharUtil.toBytes(outerOutput);
                } finally {
                    outerOutput.release();
                }

                byte[] padded = LabelUtil.padImage(encoded, padding, smooth);
                ImageSource transformedImage = new BitmapImage(padded);

                try {
                    // The target bitmap takes its size from the padded image, so whatever
                    // LabelUtil.padImage adds to the size is kept when the image is redrawn at the
                    // offset.
                    BitmapImage targetImage = new BitmapImage(transformedImage.getWidth(), transformedImage.getHeight(), 96.0F, 96.0F);

                    try {
                        IntRect sourceRect = new IntRect(0, 0, transformedImage.getWidth(), transformedImage.getHeight());
                        // the packed offset holds x in the low 32 bits and y in the high 32 bits
                        IntRect targetRect = new IntRect((int)offset, (int)(offset >> 32), transformedImage.getWidth(), transformedImage.getHeight());
                        ImageDrawer.drawRegion(transformedImage.bitmap, sourceRect, targetImage.bitmap, targetRect);
                        ByteAccumulator targetOutput = new ByteAccumulator(0);

                        try {
                            targetImage.savePng(targetOutput);
                            innerOutput = targetOutput.toArray();
                        } finally {
                            targetOutput.release();
                        }
                    } finally {
                        targetImage.dispose();
                    }
                } finally {
                    transformedImage.dispose();
                }

                // The merge combines outerSource, the coloured but unshifted raster, with
                // innerOutput, the padded copy drawn at the offset.
                return DrawingWriter2.createDocumentFromBitmap(target, BrushValueHelper.mergeLayers(outerSource, innerOutput, true));
            } finally {
                outerBitmap.dispose();
            }
        } else {
            Collection<Flag> matrix = (new Repeater(context)).layoutChildren(entity, false);
            Matrix2 matrix1 = new Matrix2();
            matrix1.translate((float)context.getOffsetX(0), (float)context.getOffsetY(0));
            Rectangle dim = this.getMeasurer().measureBounds(entity);
            // The area covers the entity both where it is and where the offset moves it; for
            // example, bounds (0,0,10,10) with offset (3,4) become (0,0,13,14).
            dim = Rectangle.union(dim, matrix1.transformRect(dim));
            if (owner.getStyleId() == 2) {
                float spread = (float)this.options.radius;
                // The area grows by the radius on every side; for example, left 10, top 20, width
                // 100, height 50 and radius 4 give 6, 16, 108 and 58.
                dim = new Rectangle(dim.left - spread, dim.top - spread, dim.width + spread * 2.0F, dim.height + spread * 2.0F);
            }

            // The fill is drawn at alpha 255, and the saved alpha is applied once at the end
            // instead.
            int alpha = color.getAlpha();
            Color2 color2 = new Color2(255, color);
            DocumentSource result = new DocumentSource();

            for(Flag glyphInfo : matrix) {
                Matrix2 transform = matrix1.duplicate();
                Flag background = new Flag();

                for(int i = 0; i < glyphInfo.getCount(); ++i) {
                    // Figures are copied before translation, so the glyph keeps its unshifted
                    // figures for the node, while the shifted copies form the clip.
                    Label poly = glyphInfo.getFigure(i).copy();
                    poly.transform(transform);
                    background.add(poly);
                }

                // The bounding rectangle is added to the glyph only after its figures were copied,
                // so the node carries the rectangle and the clip stays the bare shifted outline.
                glyphInfo.add(Label.fromRectangle(dim));
                glyphInfo.fillRule = 0;
                DocumentSource node;
                // Style id 0 builds the node through buildGlowEffect directly; any other style
                // fills the glyph and runs it through a GlowFilter whose radius comes from
                // options.radius.
                if (owner.getStyleId() == 0) {
                    node = app.layout.engine.LabelUtil.buildGlowEffect(glyphInfo, this.options.radius, color2, owner.zoom, true, owner.getStyle());
                } else {
                    glyphInfo.fill = new BrushValue(color2);
                    node = TextMathUtils.createIdAndBind(glyphInfo);
                    GlowSettings accessor = new GlowSettings();
                    accessor.style.radius = (double)this.toPixels(this.options.radius);
                    Color2 black = new Color2(1, color2);
                    accessor.style.color = black;
                    GlowFilter animation = new GlowFilter(accessor, owner);
                    node = animation.applyEffect(node);
                }

                DocumentSource group = new DocumentSource();
                // Each group clips its node to the shifted glyph copy, so only the part of the
                // node inside that outline is drawn.
                group.clip = background;
                group.add(node);
                result.add(group);
            }

            // An opaque colour returns the groups as they are; otherwise drawImage applies the
            // saved alpha, for example 128, to the whole result at once.
            if (alpha == 255) {
                return result;
            } else {
                return app.layout.engine.LabelUtil.drawImage(result, alpha, owner.zoom, owner.getStyle());
            }
        }
    }

    // Stand-in: the unit of the offsets and radius applyEffect turns into pixels is not shown, so no conversion is written.
    private static int toPixels(double value) { return 0; }

    // Stand-in: rasterizing the entity to bytes (applyEffect) is not written.
    private static byte[] renderToBytes(DocumentSource entity) { return null; }

    // Stand-in: the smoothing switch of the effect (applyEffect) is not kept.
    private boolean isSmooth() { return false; }
}
