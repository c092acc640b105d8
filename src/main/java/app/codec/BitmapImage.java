/*
 * Wraps an Android Bitmap as an ImageSource. The constructors build it from a blank size, raw
 * pixel bytes, encoded bytes or a stream, an existing Bitmap or a texture-brush shape, and every
 * constructor except the empty one ends in setBitmap, which stores the bitmap, format code and
 * FaxParams together. Encoded input goes through the static decode, whose temporary result is
 * adopted field by field and then passed to applyParams, which flags whether save must rebuild the
 * resolution at 96 dpi. The save methods dispatch on a format code to encoder methods that each
 * build a one-link encoder chain, and several of them replace the held bitmap with the encoder's
 * result. Cropping, scaling, mirroring, effects and 1-bit export all work on the held bitmap.
 */
package app.codec;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import app.util.BitmapUtils;
import app.util.calc.TextMathUtils;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Класс создания изображения, на основе Bitmap.
 */
public final class BitmapImage extends ImageSource {
    /**
     * Whether the image carries transparency. The decoding constructors copy it from decode's
     * result, and decode always sets it to false.
     */
    public boolean hasTransparency;
    /**
     * Leaves all fields unset. decode uses it and assigns bitmap, imageParams and hasTransparency
     * directly, so setBitmap's padding does not run.
     */
    public BitmapImage() {

    }

    /**
     * Blank image of the given size and resolution in ARGB_8888.
     */
    public BitmapImage(int width, int height, float horizontalResolution, float verticalResolution) {
        this(width, height, horizontalResolution, verticalResolution, Bitmap.Config.ARGB_8888);
    }

    /**
     * pixelFormat is turned into a Bitmap.Config by BitmapUtils.toConfig before delegating.
     */
    public BitmapImage(int width, int height, float horizontalResolution, float verticalResolution, int pixelFormat) {
        this(width, height, horizontalResolution, verticalResolution, BitmapUtils.toConfig(pixelFormat));
    }

    /**
     * Creates an empty bitmap and registers it with format code 7 and params built from the same
     * size and resolution.
     */
    public BitmapImage(int width, int height, float horizontalResolution, float verticalResolution, Bitmap.Config config) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        setBitmap(bitmap, 7, FaxParams.create(width, height, horizontalResolution, verticalResolution));
    }

    /**
     * Создаёт экземпляр класса, с заданными высотой, шириной и фоновой плоскостью (поэлементно).
     *
     * @param width  - Ширина, должно быть положительным значением.
     * @param height - Высота, должно быть положительным значением.
     * @param data   - Поэлементные данные фоновой плоскости.
     */
    public BitmapImage(int width, int height, int bpp, byte[] data) {
        // Any Throwable raised while creating or filling the bitmap is rethrown as ImageException,
        // with err.toString() as its message. The resolution is fixed at 96 x 96.
        try {
            Bitmap bitmap = Bitmap.createBitmap(width, height, BitmapUtils.toConfig(bpp));
            ImageDrawer.fillPixels(bitmap, data, bpp);
            setBitmap(bitmap, 7, FaxParams.create(width, height, 96d, 96d));
        } catch (Throwable err) {
            throw new ImageException(err.toString());
        }
    }

    /**
     * Создаёт экземпляр класса, на основе входного потока с данными изображения.
     *
     * @param stream       - Поток, содержащий данные изображения.
     * @param renderConfig - Параметры отрисовки.
     */
    public BitmapImage(OutputSink stream, RenderConfig renderConfig) {
        // The format is detected from the stream and checked before decoding. decode rewinds the
        // stream to 0 and restores the caller's position afterwards.
        int fileFormat = BitmapCodec.detectStreamFormat(stream);
        if (!BitmapCodec.isSupported(fileFormat)) {
            throw new IllegalArgumentException(TextMathUtils.concatStringInt("Parameter is not valid. FileFormat=", fileFormat));
        }
        // The decoded image is only a holder. Its bitmap and params are adopted, so setBitmap pads
        // the bitmap if it is smaller than its params.
        BitmapImage image = decode(stream, fileFormat, null, renderConfig);
        setBitmap(image.bitmap, fileFormat, image.imageParams);
        applyParams(image.imageParams, fileFormat);
        hasTransparency = image.hasTransparency;
    }

    /**
     * Создаёт экземпляр класса, на основе Bitmap.
     *
     * @param bitmap - Поэлементная фоновая плоскость.
     */
    public BitmapImage(Bitmap bitmap) {
        // Both axes default to 96 dpi.
        this(bitmap, 96, 96);
    }

    /**
     * Создаёт экземпляр класса, на основе Bitmap.
     *
     * @param bitmap                - Поэлементная фоновая плоскость.
     * @param horisontalResoluction - Качество изображения по горизонтали.
     * @param verticalResolution    - Качество изображения по вертикали.
     */
    public BitmapImage(Bitmap bitmap, float horisontalResoluction, float verticalResolution) {
        // Params are sized from the bitmap itself, and the format code is 7.
        setBitmap(bitmap, 7, FaxParams.create(bitmap.getWidth(), bitmap.getHeight(), horisontalResoluction, verticalResolution));
    }

    /**
     * Создаёт экземлпяр класса, по заданным входным данным.
     *
     * @param data — Ссылка на входные данные.
     */
    public BitmapImage(byte[] data) {
        this(data, null);
    }

    /**
     * params_ reaches decode. For vector formats its width and height become the requested scaled
     * size, and raster decoding does not use it.
     */
    public BitmapImage(byte[] data, FaxParams params_) {
        int fileFormat = BitmapCodec.detectFormat(data);
        // If no format is recognised (code 0) but the bytes are a supported QuickLook container,
        // the embedded image bytes replace the input and detection runs again. If that still finds
        // no supported format, the check below throws.
        if (fileFormat == 0 && BitmapCodec.isQuickLookFileFormatSupported(data)) {
            byte[] imageData = BitmapCodec.getQuickLookImage(new BinaryInput(new ByteAccumulator(data, true)), data.length);
            data = imageData;
            fileFormat = BitmapCodec.detectFormat(data);
        }
        if (!BitmapCodec.isSupported(fileFormat)) {
            throw new IllegalArgumentException(TextMathUtils.concatStringInt("Parameter is not valid. FileFormat=", fileFormat));
        }
        BitmapImage image = decode(new ByteAccumulator(data, true), fileFormat, params_, null);
        setBitmap(image.bitmap, fileFormat, image.imageParams);
        applyParams(image.imageParams, fileFormat);
        hasTransparency = image.hasTransparency;
    }


    public BitmapImage(ImageShape shape) {
        // Only brushType 2 is accepted. After decoding, the steps run in order: crop to
        // cropRect, apply the transform, then apply opacity.
        if (shape.brushType != 2) {
            throw new IllegalArgumentException("Texture brush is expected.");
        }

        int fileFormat = BitmapCodec.detectFormat(shape.imageData);
        if (!BitmapCodec.isSupported(fileFormat)) {
            throw new IllegalArgumentException(TextMathUtils.concatStringInt("Parameter is not valid. FileFormat=", fileFormat));
        }

        BitmapImage image = decode(new ByteAccumulator(shape.imageData, true), fileFormat, null, null);
        Bitmap bmp = image.bitmap;
        FaxParams params = image.imageParams;

        // An empty cropRect means the whole decoded image is used. Otherwise the rect's
        // coordinates are truncated to int and only that region is kept.
        if (!Rectangle.sameRect(shape.cropRect, Rectangle.EMPTY)) {
            // Coordinates are cast, not rounded. A cropRect with x = 1.9 and width = 10.7 gives
            // source x 1 and width 10, and the crop target is always ARGB_8888.
            IntRect srcRect = new IntRect((int) (shape.cropRect.x),  (int) (shape.cropRect.y), (int) (shape.cropRect.width), (int) (shape.cropRect.height));
            IntRect dstRect = new IntRect(0, 0, (int) (shape.cropRect.width),  (int) (shape.cropRect.height));
            Bitmap cropedBmp = Bitmap.createBitmap((int) (shape.cropRect.width),  (int) (shape.cropRect.height), Bitmap.Config.ARGB_8888);

            ImageDrawer.drawRegion(bmp, srcRect, cropedBmp, dstRect);
            int width = dstRect.width;
            int height = dstRect.height;
            bmp = cropedBmp;
            // Params are rebuilt at origin 0,0 with the cropped size, keeping the decoded
            // resolution.
            params = FaxParams.createAt(0, 0, width, height, params.horizontalResolution, params.verticalResolution);
        }

        // The transform runs on the already cropped bitmap, so it acts on the cropped region's
        // coordinates.
        bmp = BitmapUtils.applyTransform(shape.transform, bmp);

        // Only an opacity in [0, 1) triggers the copy, and values of 1 or more or below 0 keep the
        // bitmap as it is. The alpha is truncated: 0.5 gives (int) 127.5 = 127.
        if (shape.opacity >= 0 && shape.opacity < 1) {
            Bitmap newBmp = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas newCanvas = new Canvas(newBmp);
            Paint p = new Paint();
            p.setAlpha((int) (shape.opacity * 255));
            newCanvas.drawBitmap(bmp, 0.0f, 0.0f, p);
            bmp = newBmp;
        }

        this.setBitmap(bmp, fileFormat, params);
        applyParams(params, fileFormat);
        this.hasTransparency = image.hasTransparency;
    }

    /**
     * Builds a BitmapImage without going through setBitmap. Format code 0 is rejected up front.
     * Any other Throwable during decoding is caught and replaced by ImageDrawer.errorImage with
     * uniform 96 dpi params, so callers get an image instead of an exception. hasTransparency
     * always ends up false.
     */
    public static BitmapImage decode(OutputSink data, int fileFormat, FaxParams faxParams, RenderConfig renderConfig) {
        if (fileFormat == 0) {
            throw new IllegalArgumentException("The image format is not supported. " + "FileFormat=" + BitArrays.fileFormatName(fileFormat));
        }
        DecoderChain decoder = new DecoderChain();
        DecoderChain.DecodeOptions options = new DecoderChain.DecodeOptions();
        options.format = fileFormat;
        // The caller's stream position is saved and decoding always starts at offset 0. The
        // finally block restores the position whether decoding succeeds or fails.
        long filePos = data.getPosition();
        Bitmap bmp = null;
        FaxParams params = null;
        try {
            data.setPosition(0);
            if (BitmapCodec.isVectorFormat(fileFormat)) {
                // For vector formats, the requested output size is faxParams' width and height
                // packed by GeometryUtil.packSize, or 0 when no params are given. Width is capped
                // at 2048, and the resulting params take the resolution the decoder writes back
                // into options.
                long scaledSize = faxParams != null ? GeometryUtil.packSize(faxParams.width, faxParams.height) : 0;
                options.format = fileFormat;
                options.useScaling = true;
                DecoderChain.DecodeOptions.validateArgument("scaledSize", scaledSize);
                options.scaledSize = scaledSize;
                DecoderChain.DecodeOptions.validateArgument("maxWidth", 2048L);
                options.maxWidth = 2048;
                options.renderConfig = renderConfig;
                decoder.decoders.add(new VectorDecoder());
                bmp = decoder.build().decode(data, options);
                params = FaxParams.create(bmp.getWidth(), bmp.getHeight(), options.horizontalResolution, options.verticalResolution);
            }
            else {
                // Raster params come from BitmapCodec.readParams, not from the decoder, which
                // supplies only the bitmap.
                params = BitmapCodec.readParams(data, fileFormat);
                decoder.decoders.add(new BitmapDecoder());
                bmp = decoder.build().decode(data, options);
            }
        } catch (Throwable t) {
            // On failure the params describe the error image's own size, not the requested one.
            bmp = ImageDrawer.errorImage;
            params = FaxParams.createUniform(bmp.getWidth(), bmp.getHeight(), 96d);
        } finally {
            data.setPosition(filePos);
        }
        BitmapImage image = new BitmapImage();
        image.imageParams = params;
        image.bitmap = bmp;
        image.hasTransparency = false;
        return image;
    }

    public final PixelBuffer wrapPixels() {
        return new PixelBuffer(bitmap);
    }

    /**
     * ARGB_8888 images are exported directly. Any other config is first redrawn into a temporary
     * ARGB_8888 image at 96 dpi, which the finally block disposes after toBitmapData(false) has
     * returned its result. This image itself is never disposed here.
     */
    public final BitmapData toPixmap() {
        BitmapImage bmp = null;
        try {
            if (this.bitmap.getConfig() == Bitmap.Config.ARGB_8888) {
                bmp = this;
            } else {
                Bitmap source = this.bitmap;
                IntRect bounds = getBounds();
                Bitmap converted = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
                ImageDrawer.drawRegion(source, bounds, converted, bounds);
                bmp = new BitmapImage(converted);
            }
            return bmp.toBitmapData(false);
        } finally {
            if (bmp != this && bmp != null) {
                bmp.dispose();
            }
        }
    }

    /**
     * Получает границы изображения, находящиеся начале координат плоскости XY, установленные в zero и имеющие длину
     * и ширину, соответствующие данной битовой карте.
     */
    public final IntRect getBounds() {
        return new IntRect(0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    /**
     * Throws IllegalStateException from validateConfig for unsupported configs; otherwise it
     * always returns 0.
     */
    public final int checkConfigSupported() {
        validateConfig(bitmap.getConfig());
        return 0;
    }

    /**
     * Заменяет значение одного пикселя заданным цветом.
     *
     * @param x     - Координата пикселя по оси 0x.
     * @param y     - Координата пикселя по оси 0y.
     * @param color - Новый цвет пикселя.
     */
    public final void setPixel(int x, int y, Color2 color) {
        // Writes straight into the held bitmap, so the bitmap must be mutable and x, y in range,
        // or Bitmap.setPixel throws.
        this.bitmap.setPixel(x, y, color.argb);
    }

    /**
     * Decoded params without a usable resolution (none, or not positive) are rebuilt at 96 dpi
     * before the image is saved.
     */
    public final void applyParams(FaxParams params, int fileFormat) {
        // The negated comparisons also treat a NaN resolution as missing. fileFormat is not
        // consulted.
        needsDefaultParams = params == null || !(params.horizontalResolution > 0) || !(params.verticalResolution > 0);
    }

    /**
     * Устанавливает данные bitmap.
     *
     * @param bitmap - Поэлементное представление фоновой плоскости.
     */
    public final void setBitmap(Bitmap bitmap, int fileFormat, FaxParams params) {
        // Pads when the bitmap is smaller than params on either axis: a new ARGB_8888 canvas of
        // the params size is created and the bitmap drawn roughly centred, without antialiasing or
        // filtering. For example, params 101x100 with a 96x100 bitmap give x = 5 / 2 = 2,
        // decremented to 1, and y = 0. If the bitmap is larger on the other axis, that offset is
        // negative and the excess is clipped.
        if (bitmap.getWidth() < params.width || bitmap.getHeight() < params.height) {
            int width = params.width;
            int height = params.height;
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            int x = (width - bitmapWidth) / 2;
            int y = (height - bitmapHeight) / 2;
            if (x > 0) x--;

            Bitmap newBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas g = new Canvas(newBmp);
            Paint paint = new Paint();
            paint.setAntiAlias(false);
            paint.setFilterBitmap(false);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            g.drawBitmap(bitmap, x, y, paint);

            bitmap = newBmp;
        }
        // All three fields are replaced together, and the format code is stored as given even when
        // padding happened.
        this.bitmap = bitmap;
        this.fileFormat = fileFormat;
        this.imageParams = params;
    }

    /**
     * Рисует заданную область изображения в прямоугольник целевого изображения с возможным отражением.
     *
     * @param destRect      Прямоугольник.Destination в целевом изображении.
     * @param destination   — Целевое изображение.
     * @param sourceRect    — Прямоугольник.Source в исходном изображении.
     * @param mirrorHorizon — Отразить пиксели по вертикали.
     * @param mirrorVertict — Отразить пиксели по горизонтали.
     */
    public final void drawMirrored(Rectangle sourceRect, BitmapImage destination, Rectangle destRect, boolean mirrorHorizon, boolean mirrorVertict) {
        // Draws into destination's own bitmap, so that bitmap must be mutable. Mirroring is done
        // by a canvas matrix that scales x and/or y by -1. Because the matrix also negates the
        // destination coordinates, the destination rectangle is negated first.
        Canvas g = new Canvas(destination.bitmap);
        int cx = mirrorHorizon ? -1 : 1;
        int cy = mirrorVertict ? -1 : 1;
        Matrix m = new Matrix();
        m.setValues(new float[] {
                cx, 0, 0,
                0, cy, 0,
                0, 0, 1
        });
        // With mirrorHorizon, x = 10 and width = 20: x1 = -30 and the right edge is -10, which the
        // -1 scale maps back onto 10..30. Destination edges are rounded after this shift, and
        // source edges are rounded one by one.
        float x1 = mirrorHorizon ? (-(destRect.x) - destRect.width) : destRect.x;
        float y1 = mirrorVertict ? (-(destRect.y) - destRect.height) : destRect.y;
        float x2 = Math.round(x1);
        float y2 = Math.round(y1);
        float x3 = Math.round(x1 + destRect.width);
        float y3 = Math.round(y1 + destRect.height);
        int sx1 = Math.round(sourceRect.x);
        int sy1 = Math.round(sourceRect.y);
        int sx2 = Math.round(sourceRect.getRight());
        int sy2 = Math.round(sourceRect.getBottom());
        Rect srcRect = new Rect(sx1, sy1, sx2, sy2);
        RectF dstRect = new RectF(x2, y2, x3, y3);

        g.setMatrix(m);
        g.drawBitmap(this.bitmap, srcRect, dstRect, CanvasRenderer.DEFAULT_PAINT);
    }

    /**
     * Применяет к изображению выбранный эффект.
     *
     * @param effect - Эффект.
     */
    public final void applyEffect(ImageEffect effect) {
        // The held bitmap is replaced by whatever BitmapUtils.applyEffect returns.
        bitmap = BitmapUtils.applyEffect(bitmap, effect);
    }

    /** Recolours the image through the filter's colour matrix. */
    public final void applyFilter(ColorFilter filter) {
        applyEffect(filter.effect);
    }

    /**
     * Преобразование изображения в другой формат.
     *
     * @param stream       - Поток, в который будет записано изображение.
     * @param formatSelect - Код формата изображения.
     */
    public final void save(OutputSink stream, int formatSelect) {
        // applyParams sets needsDefaultParams when the decoded params lacked a positive
        // resolution. The first save rebuilds the params at 96 dpi from the current bitmap size
        // and clears the flag, so later saves keep those params.
        if (needsDefaultParams) {
            imageParams = FaxParams.create(this.bitmap.getWidth(), this.bitmap.getHeight(), 96d, 96d);
            needsDefaultParams = false;
        }

        // Codes 7, 5, 6, 8 and 9 call saveBmp, saveJpeg at quality 80, savePng, saveWithQuality
        // (compression 6, quality 0, photometric byte -128) and saveRaw. Any other code throws
        // IllegalStateException.
        switch (formatSelect) {
            case 7:
                saveBmp(stream);
                break;
            case 5:
                saveJpeg(stream, 80);
                break;
            case 6:
                savePng(stream);
                break;
            case 8:
                saveWithQuality(stream, 6, 0, (byte) -128);
                break;
            case 9:
                saveRaw(stream);
                break;
            default:
                throw new IllegalStateException("Cannot save in this image format.");
        }
    }

    /**
     * Сохраняет текущее изображение с заданными параметрами сжатия в заданный поток.
     *
     * @param output - Поток, в который будет записано изображение.
     */
    public final void saveWithQuality(OutputSink output, int compression,
                                 int compressionQuality, byte photometricInterpretation) {
        // Resolution is taken from this image and the compression settings from the arguments. The
        // encoder receives id 8, and unlike savePng, saveJpeg and saveBmp, this method does not
        // replace the held bitmap afterwards.
        EncodeOptions options = new EncodeOptions();
        options.compression = compression;
        options.compressionQuality = compressionQuality;
        options.horizontalResolution = this.getHorizontalResolution();
        options.verticalResolution = this.getVerticalResolution();
        options.photometricInterpretation = photometricInterpretation;
        List<EncoderChain.Link> chain = new ArrayList<>();
        chain.add(new BitmapEncoder());
        if (chain.isEmpty()) {
            chain.add(new BitmapEncoder());
        }
        if (chain.isEmpty()) {
            throw new IllegalArgumentException("There are no items to create chain");
        }
        // Joins the non-null links in list order through their next fields, keeping the first as
        // the head. With the single BitmapEncoder added above, the head is that encoder and no
        // next is assigned. The same linking appears in every save method below.
        Iterator<EncoderChain.Link> iterator = chain.iterator();
        EncoderChain.Link encoder = null;
        EncoderChain.Link lastItem = null;
        while (iterator.hasNext()) {
            EncoderChain.Link i = iterator.next();
            if (i == null) {
                continue;
            }

            if (encoder == null) {
                encoder = i;
                lastItem = i;
            } else {
                lastItem.next = i;
                lastItem = i;
            }
        }
        // Clearing the list does not affect the chain, which stays reachable through encoder.
        chain.clear();
        ((ImageEncoder) encoder).encode(this.bitmap, output, 8, options);
    }

    /**
     * Сохраняет текущее изображение в PNG формате.
     *
     * @param output - Поток, в который будет записано изображение.
     */
    public final void savePng(OutputSink output) {
        // Encodes with id 6 and this image's resolution. Afterwards options.resultBitmap becomes
        // the held bitmap, so later calls work on whatever bitmap the encoder left there.
        EncodeOptions options = new EncodeOptions();
        options.horizontalResolution = this.getHorizontalResolution();
        options.verticalResolution = this.getVerticalResolution();
        getBounds();

        List<EncoderChain.Link> chain = new ArrayList<>();
        chain.add(new BitmapEncoder());
        if (chain.isEmpty()) {
            chain.add(new BitmapEncoder());
        }
        if (chain.isEmpty()) {
            throw new IllegalArgumentException("There are no items to create chain");
        }
        Iterator<EncoderChain.Link> iterator = chain.iterator();
        EncoderChain.Link encoder = null;
        EncoderChain.Link lastItem = null;
        while (iterator.hasNext()) {
            EncoderChain.Link i = iterator.next();
            if (i == null) {
                continue;
            }

            if (encoder == null) {
                encoder = i;
                lastItem = i;
            } else {
                lastItem.next = i;
                lastItem = i;
            }
        }
        chain.clear();
        ((ImageEncoder) encoder).encode(this.bitmap, output, 6, options);
        this.bitmap = options.resultBitmap;
    }

    /**
     * Сохраняет текущее изображение в указанный поток без параметров кодирования.
     *
     * @param output - Поток, в который будет записано изображение.
     */
    public final void saveRaw(OutputSink output) {
        // Passes null options and encoder id 9, and keeps the held bitmap.
        List<EncoderChain.Link> chain = new ArrayList<>();
        chain.add(new BitmapEncoder());
        if (chain.isEmpty()) {
            chain.add(new BitmapEncoder());
        }
        if (chain.isEmpty()) {
            throw new IllegalArgumentException("There are no items to create chain");
        }
        Iterator<EncoderChain.Link> iterator = chain.iterator();
        EncoderChain.Link encoder = null;
        EncoderChain.Link lastItem = null;
        while (iterator.hasNext()) {
            EncoderChain.Link i = iterator.next();
            if (i == null) {
                continue;
            }

            if (encoder == null) {
                encoder = i;
                lastItem = i;
            } else {
                lastItem.next = i;
                lastItem = i;
            }
        }
        chain.clear();
        ((ImageEncoder) encoder).encode(this.bitmap, output, 9, null);
    }

    /**
     * Создаёт копию заданной области изображения.
     */
    public final BitmapImage crop(IntRect clip_rect) {
        // A valid rect with the bitmap's exact width and height returns a mutable ARGB_8888 copy
        // of the whole bitmap, which takes the 96 dpi defaults of the one-argument constructor and
        // keeps no format code. Any other rect is intersected with the bitmap bounds and cut out
        // with Bitmap.createBitmap, keeping this image's resolution and format code. An
        // intersection with zero width or height makes createBitmap throw.
        BitmapImage target;
        IntRect r1 = clip_rect;
        IntRect r2 = new IntRect(0, 0, this.bitmap.getWidth(), this.bitmap.getHeight());
        if (r1.isValid() && MathUtil.areEqual(this.bitmap.getWidth(), r1.width) && MathUtil.areEqual(this.bitmap.getHeight(), r1.height)) {
            BitmapImage bi = new BitmapImage(this.bitmap.copy(Bitmap.Config.ARGB_8888, true));
            target = bi;
        } else {
            IntRect destRect = IntRect.intersect(r1, r2);
            Bitmap newBitmap = Bitmap.createBitmap(this.bitmap, destRect.x, destRect.y, destRect.width, destRect.height);
            BitmapImage image = new BitmapImage(newBitmap, getHorizontalResolution(), getVerticalResolution());

            image.fileFormat = fileFormat;
            target = image;
        }
        return target;
    }

    /**
     * Создает копию выбранной области исходного изображения, масштабированную до размеров targetSize.
     * @param sourceRectangle выбранная область исходного изображения.
     * @param targetSize конечный размер: ширина в младших 32 битах, высота в старших.
     * @param horizontalResolution разрешение изображения по горизонтали.
     * @param verticalResolution разрешение изображения по вертикали.
     */
    public final BitmapImage scaledCrop(IntRect sourceRectangle,
                               long targetSize, float horizontalResolution, float verticalResolution) {
        // создаем копию выбранной области с исходным размером
        IntRect destRect = IntRect.intersect(this.getBounds(), sourceRectangle);

        // The region is clipped to the bitmap bounds first, so parts outside the image are dropped
        // before scaling.
        Bitmap newBitmap = Bitmap.createBitmap(this.bitmap, destRect.x, destRect.y,
                destRect.width, destRect.height);
        Bitmap resizedBitmap = newBitmap;

        // targetSize (50L << 32) | 100 gives width 100 and height 50. Math.abs makes negative
        // halves positive, and a zero width or height skips scaling, so the clipped region is
        // returned at its own size.
        int width = Math.abs((int)(targetSize));

        int height = Math.abs((int)((targetSize >>> 32)));

        if (width != 0 && height != 0 &&
            (resizedBitmap.getWidth() != width || resizedBitmap.getHeight() != height))
        {
          // при увеличении по обеим осям сразу используется запасной способ масштабирования
          if (!((float) width / resizedBitmap.getWidth() > 1.0f) || !((float) height / resizedBitmap.getHeight() > 1.0f))
          {
              // For example, 100x100 to 200x50 has a height ratio of 0.5 and takes this path.
              // BitmapUtils.stretch is used only if resize throws an Exception.
              try {
                  resizedBitmap = BitmapUtils.resize(
                      newBitmap, width, height);
              } catch (Exception e) {
                resizedBitmap = BitmapUtils.stretch(
                    newBitmap, width, height);
              }
          }
          else
          {
              resizedBitmap = BitmapUtils.stretch(newBitmap,
                                                  width, height);
          }
        }

        return new BitmapImage(resizedBitmap, horizontalResolution, verticalResolution);
    }

    /**
     * Получает байтовые данные битовой карты.
     *
     * @param d1InPaletteFormat - истина, чтобы создать данные в 1 бита в формате палитры; в противном случае — ложь.
     */
    public final BitmapData toBitmapData(boolean d1InPaletteFormat) {
        // With d1InPaletteFormat the image is thresholded to one bit per pixel. Otherwise the
        // config is validated and ImageDrawer.toBitmapData builds the result from the held bitmap.
        if (d1InPaletteFormat) {
            Bitmap bitmap = this.bitmap;
            Bitmap clonedBitmap = null;
            try {

              if (this.bitmap.getConfig() != Bitmap.Config.ARGB_8888)
              {
          	    // Other configs are copied to ARGB_8888 so the buffer below holds exactly four
          	    // bytes per pixel. The finally block recycles only such a copy, never the held
          	    // bitmap.
          	    clonedBitmap = this.bitmap.copy(Bitmap.Config.ARGB_8888, true);
              }
              else
              {
          	    clonedBitmap = this.bitmap;
              }

              int width = this.bitmap.getWidth();
              int height = this.bitmap.getHeight();
              int scanLen = this.bitmap.getWidth() * 4;
              byte[] data = null;

              int size = this.bitmap.getHeight() * scanLen;
              ByteBuffer byteBuffer = ByteBuffer.allocate(size);
              // copyPixelsToBuffer lays out ARGB_8888 pixels as R, G, B, A bytes, so offsets 0 to
              // 2 of each group are red, green and blue, and alpha is ignored.
              clonedBitmap.copyPixelsToBuffer(byteBuffer);

              data = byteBuffer.array();

              // Rows are padded to whole bytes. Width 10 gives 10 / 8 + 1 = 2 bytes per row, and
              // each row restarts at y * scanLen1bpp.
              int scanLen1bpp = width / 8 + (width % 8 > 0 ? 1 : 0);
              byte[] buf1bpp = new byte[scanLen1bpp * height];
              BitPacker p = new BitPacker(buf1bpp);

              for (int y = 0; y < height; y++)
              {
          	    int index = y * scanLen;
          	    p.seek(y * scanLen1bpp);
          	    for (int x = 0; x < width; x++)
          	    {
          		    int r = (int)data[index]&0xFF;
          		    int g = (int)data[index + 1] & 0xFF;
          		    int b = (int)data[index + 2] & 0xFF;
          		    int sum = r + g + b;
          		    // Dark pixels set the bit: (200, 200, 99) sums to 499 and sets it, while (200,
          		    // 200, 100) sums to 500 and does not.
          		    boolean c = sum < 500;

          		    if (c)
          		    {
          			    p.setBit();
          		    }
          		    p.nextBit();

          		    index += 4;
          	    }
              }
              p.flushByte();

              return new BitmapData(buf1bpp, null, false, 2, 1);
            }
            finally
            {
              if (clonedBitmap != bitmap && clonedBitmap != null)
              {
                clonedBitmap.recycle();
                clonedBitmap = null;
              }
            }
        }

        validateConfig(this.bitmap.getConfig());

        return ImageDrawer.toBitmapData(this.bitmap, false);
    }

    /**
     * Сохраняет текущее изображение в JPEG формате.
     *
     * @param output         - Поток, в который будет записано изображение.
     * @param quality        - Значение качества для jpeg изображения.
     */
    public final void saveJpeg(OutputSink output, int quality) {
        // The quality goes into options.quality, and the encoder receives id 5. As in savePng,
        // options.resultBitmap becomes the held bitmap afterwards.
        EncodeOptions options = new EncodeOptions();
        options.quality = quality;
        options.horizontalResolution = this.getHorizontalResolution();
        options.verticalResolution = this.getVerticalResolution();
        getBounds();

        List<EncoderChain.Link> chain = new ArrayList<>();
        chain.add(new BitmapEncoder());
        if (chain.isEmpty()) {
            chain.add(new BitmapEncoder());
        }
        if (chain.isEmpty()) {
            throw new IllegalArgumentException("There are no items to create chain");
        }
        Iterator<EncoderChain.Link> iterator = chain.iterator();
        EncoderChain.Link encoder = null;
        EncoderChain.Link lastItem = null;
        while (iterator.hasNext()) {
            EncoderChain.Link i = iterator.next();
            if (i == null) {
                continue;
            }

            if (encoder == null) {
                encoder = i;
                lastItem = i;
            } else {
                lastItem.next = i;
                lastItem = i;
            }
        }
        chain.clear();
        ((ImageEncoder) encoder).encode(this.bitmap, output, 5, options);
        this.bitmap = options.resultBitmap;
    }

    /**
     * Сохраняет текущее изображение в формате BMP.
     */
    public final void saveBmp(OutputSink output) {
        // Sets no resolution in options, unlike savePng and saveJpeg, and encodes with id 7.
        // options.resultBitmap then becomes the held bitmap.
        EncodeOptions options = new EncodeOptions();
        getBounds();

        List<EncoderChain.Link> chain = new ArrayList<>();
        chain.add(new BitmapEncoder());
        if (chain.isEmpty()) {
            chain.add(new BitmapEncoder());
        }
        if (chain.isEmpty()) {
            throw new IllegalArgumentException("There are no items to create chain");
        }
        Iterator<EncoderChain.Link> iterator = chain.iterator();
        EncoderChain.Link encoder = null;
        EncoderChain.Link lastItem = null;
        while (iterator.hasNext()) {
            EncoderChain.Link i = iterator.next();
            if (i == null) {
                continue;
            }

            if (encoder == null) {
                encoder = i;
                lastItem = i;
            } else {
                lastItem.next = i;
                lastItem = i;
            }
        }
        chain.clear();
        ((ImageEncoder) encoder).encode(this.bitmap, output, 7, options);
        this.bitmap = options.resultBitmap;
    }

    /**
     * Builds a two-colour mask. Each pixel's red, green and blue go to col_filter.matches:
     * matching pixels get BLACK's argb value and the rest get -16777216 (0xFF000000). Results go
     * into a fresh ARGB_8888 image of the same size and resolution.
     */
    public final void applyColorFilter(PixelMatcher col_filter) {
        final Color2 BLACK = new Color2(0, 0, 0, 0);
        Color2 colorKey = Color2.EMPTY;
        ImageSource imgTo = new BitmapImage(getWidth(), getHeight(),
                                           getHorizontalResolution(),
                                           getVerticalResolution(), Bitmap.Config.ARGB_8888);

        for (int x = 0; x < this.bitmap.getWidth(); x++) {
            for (int y = 0; y < this.bitmap.getHeight(); y++) {
                Color2 pixel = new Color2(this.bitmap.getPixel(x, y));

                int operationResult = col_filter.matches(pixel.getRed(), pixel.getGreen(), pixel.getBlue()) ? BLACK.argb
                                                                                    : -16777216;

                imgTo.bitmap.setPixel(x, y, operationResult);
            }
        }
        // The mask replaces the held bitmap, and the temporary image's reference is cleared so
        // only this image holds it.
        this.bitmap = imgTo.bitmap;
        imgTo.bitmap = null;
    }

    /**
     * Accepts only RGB_565, ARGB_4444 and ARGB_8888 and returns 0 for them. null and every other
     * config throw IllegalStateException.
     */
    public static int validateConfig(Bitmap.Config config) {
        if (config != Bitmap.Config.RGB_565 && config != Bitmap.Config.ARGB_4444 && config != Bitmap.Config.ARGB_8888) {
            throw new IllegalStateException("Unknown bitmap type.");
        }
        return 0;
    }
}
