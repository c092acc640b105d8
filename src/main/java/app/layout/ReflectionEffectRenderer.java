/*
 * Builds a reflection of a drawing as a raster image. It copies the source, undoes the owner's
 * zoom, renders the lower part of its bounds into a bitmap, fades it with an alpha gradient and
 * encodes it as PNG. The image is then re-zoomed, mirrored about the original's centre, shifted
 * down and optionally blurred through BlurEffectRenderer. Unsupported cases go to the owner node's
 * warning sink.
 */
package app.layout;

import app.codec.BitmapCodec;
import app.codec.BitmapImage;
import app.codec.CanvasRenderer;
import app.codec.DocumentSource;
import app.codec.DrawContext;
import app.codec.FaxParams;
import app.codec.GeometryUtil;
import app.codec.MathUtil;
import app.codec.Matrix2;
import app.codec.PngEncoder;
import app.codec.Rectangle;
import app.codec.ScaleVisitor;
import app.codec.TextBlock;
import app.util.BitmapUtils;
import app.util.calc.TextMathUtils;

public final class ReflectionEffectRenderer extends EffectRenderer {
  public ShapeAttributes shape;

  public ReflectionEffectRenderer(ShapeAttributes shape, GlyphHandler owner) {
    super(owner);
    this.shape = shape;
  }

  @Override
  public DocumentSource applyEffect(DocumentSource shapeSrc) {
    // Only flags 7, 6 and 8 are rendered; any other value warns and returns null before anything
    // is copied, so callers must handle a null result.
    if (shape.flags != 7 && shape.flags != 6 && shape.flags != 8) {
      ((ContextAccessor) this.owner.node).getWarningSink().warning(2, 2, "Unexpected alignment of reflection, reflection will not be rendered");
      return null;
    }
    // The deep copy takes the translation and unscaling below, leaving the caller's source
    // unchanged.
    DocumentSource src = shapeSrc.deepCopy();
    int scale = this.owner.zoom;

    // Taken before unscaling, so origin stays in zoomed units for the mirroring and shift later.
    Rectangle origin = TextMathUtils.createRequestFromId(src);

    ScaleVisitor scaleVisitor = new ScaleVisitor();
    if (1 != scale) {
      scaleVisitor.setScale(src, (float) 1 / scale, true);
    }
    Rectangle bb = getMeasurer().measureBounds(src);
    // Keeps the bottom part of the bounds: with height 100 and skewY 0.4, offset is 60, y is top
    // plus 60 and reflectionHeight is 40.
    float offset = (float) (1.0 - shape.skewY) * bb.height;
    float y = bb.top + offset;
    float reflectionHeight = bb.height - offset;
    DocumentSource result = new DocumentSource();

    // Create the image as a PNG image.

    if (bb.width >= 0.5 && reflectionHeight >= 0.5) {
      int width = MathUtil.roundToInt(GeometryUtil.toPixels(bb.width));
      int height = MathUtil.roundToInt(GeometryUtil.toPixels(reflectionHeight));

      if (src.transform == null)
        src.transform = new Matrix2();

      // Move the reflected part of the drawing to the origin.

      src.transform.translate(-bb.left, -y, 1);

      // Generate drawing into a BitMapImage.

      byte[] mask = null;
      BitmapImage image = new BitmapImage(width, height, 96, 96);

      // The finally below disposes the bitmap even if rendering or encoding throws.
      try {
        DrawContext context = new DrawContext(image);
        try {
          CanvasRenderer renderer = new CanvasRenderer(this.owner.getStyle().getCanvas());
          try {
            renderer.renderToGraphics(src, context);
          } finally {
            renderer.releaseResources();
          }
        } finally {
          context.dispose(); // release the context before encoding
        }

        final PngEncoder encoder = new PngEncoder(image);

        // Gradient start and end alpha scaled to 0-255 and truncated, so skewX 0.5 gives 127.
        int bReflection = (int) (255. * shape.skewX);
        int bTransparency = (int) (255. * shape.extentX);
        encoder.applyAlphaGradient(bReflection, bTransparency);

        mask = encoder.encode();
      } finally {
        image.dispose();
      }

      // Size is read back from the encoded bytes so the block matches the PNG; it is anchored at
      // the bounds' left and top.
      FaxParams params = BitmapCodec.readInfo(mask);

      long dimension = BitmapUtils.packSize((float) params.getWidth(), (float) params.getHeight());
      long position = GeometryUtil.packPoint(bb.left, bb.top);
      TextBlock renderInfo = new TextBlock(position, dimension, mask);

      result.addElement(renderInfo);
    }

    if (1 != scale) {
      scaleVisitor.setScale(result, (float) scale / 1, true);
    }

    // The result must be transformed to be created over the
    // original src. The start must be moved in reflected position.

    if (result.transform == null)
      result.transform = new Matrix2();

    // mirror vertically around the computed point

    long middle = TextMathUtils.computeLongFromFloats(origin.height, 2f, origin.top, origin.width / 2.0F + origin.left);
    // The low 32 bits of middle are read as the x coordinate and unpackY gives y; translating to
    // that point, flipping y and translating back mirrors the result about it.
    result.transform.translate(-Float.intBitsToFloat((int) middle), -GeometryUtil.unpackY(middle), 1);
    result.transform.scale(1, -1, 1);
    result.transform.translate(Float.intBitsToFloat((int) middle), GeometryUtil.unpackY(middle), 1);

    // move mirrored down;
    // first compute how many Space is between bottom of original and
    // bottom of region

    float shift = origin.height * (float) shape.skewY + (float) shape.originY - (origin.bottom() - owner.bounds.bottom()) * 2.0F;

    // Moves the mirrored image down by skewY times the original height plus originY, minus twice
    // the gap between the original's bottom and the owner's bounds bottom.
    result.transform.translate(0, shift, 1);

    // Optional blur.

    BlurEffectRenderer opacityApplier;
    // Blur runs only for style id 2 with a nonzero originX, which becomes the radius; a nonzero
    // originX otherwise just logs a warning.
    if (this.owner.getStyleId() == 2 && !MathUtil.isZero(shape.originX)) {
      // reflection is blurred
      ZeroOrder zeroOrderJpg = new ZeroOrder();
      double blur = toDeviceUnits(shape.originX);

      zeroOrderJpg.settings.radius = blur;
      opacityApplier = new BlurEffectRenderer(zeroOrderJpg, this.owner);
      result = opacityApplier.applyEffect(result);
    } else if (!MathUtil.isZero(shape.originX)) {
      // blur is skipped
      ((ContextAccessor) this.owner.node).getWarningSink().warning(2, 2, "Blur is not applied to reflection in simplified DrawingML effects rendering mode.");
    }

    return result;
  }

  // Stand-in: the length in device units (the blur radius); passes it through.
  private double toDeviceUnits(double value) { return value; }
}
