/*
 * Turns one byte array into the image bytes passed to the result sink, choosing a path by probing
 * the data in a fixed order. The order is: empty data, data the codec check accepts (read as a
 * vector document and rewritten), bare PICT, PICT behind a 512-byte header, ICO (first directory
 * entry extracted), and finally a normalizing pass for every other format. Every branch of process
 * ends in exactly one sink.setResult call. The settings object supplies the base URI, resolver,
 * warning callback, editor and font factory for these paths. Each probe reads a fresh accumulator
 * over the same array and closes it in a finally block.
 */
package app.layout;

import app.codec.ArrayUtil;
import app.codec.BinaryInput;
import app.codec.BitArrays;
import app.codec.BitUtil;
import app.codec.BitmapCodec;
import app.codec.BitmapImage;
import app.codec.ByteAccumulator;
import app.codec.ByteArrayUtil;
import app.codec.CharUtil;
import app.codec.DocumentSource;
import app.codec.DocumentStream;
import app.codec.GeometryUtil;
import app.codec.ImageHeader;
import app.codec.Matrix2;
import app.codec.OutputSink;
import app.codec.PictHeader;
import app.codec.PictParser;
import app.codec.PictResult;
import app.codec.Rectangle;
import app.codec.StringUtil;
import java.util.Objects;

/**
 * Converts image data and hands the result to a {@link ResultSink}.
 */
public final class ImageConverter {

    /**
     * Cleared to null at the start of each process call; no code here assigns it any other value.
     */
    public ImageOutput output;

    /**
     * Stores the collaborators without checks; with a null codec factory isLoadable returns false,
     * so process never reaches transcode.
     */
    public ImageConverter(EditRange document, app.layout.ResultSink resultSink, CodecFactory codecFactory) {
        this.settings = document;
        this.sink = resultSink;
        this.codec = codecFactory;
    }

    public app.layout.ResultSink sink;

    public CodecFactory codec;

    public EditRange settings;

    /**
     * Converts the given data and passes the result to {@link #sink}.
     */
    public final void process(byte[] imageData) {
        output = null;

        // Null or empty data yields a null result without running any format probe.
        if (!ArrayUtil.isNonEmpty(imageData)) {
            sink.setResult(null);
            return;
        }

        // The codec check runs before the PICT and ICO probes, so data it accepts is transcoded
        // even if a later probe would also match.
        if (isLoadable(imageData)) {
            sink.setResult(transcode(imageData, null));
            return;
        }

        // A separate accumulator per probe keeps one check's read position from shifting where the
        // next check starts reading.
        ByteAccumulator pictSource = new ByteAccumulator(imageData, true);
        boolean isPict;
        try {
            isPict = BitmapCodec.isPict(pictSource);
        } finally {
            pictSource.close();
        }
        // The bare-PICT check runs before the header variant, so data accepted here is rasterized
        // without dropping its first 512 bytes.
        if (isPict) {
            sink.setResult(rasterize(imageData, false));
            return;
        }

        if (BitmapCodec.isPictWithHeader(imageData)) {
            sink.setResult((rasterize(imageData, true)));
            return;
        }

        ByteAccumulator icoSource = new ByteAccumulator(imageData, true);
        boolean isIco;
        try {
            isIco = BitmapCodec.isIco(icoSource);
        } finally {
            icoSource.close();
        }
        // The ICO path takes the extracted bytes as the result; a malformed directory makes
        // extractIcoImage throw, and then no result is set.
        if (isIco) {
            ByteAccumulator icoData = new ByteAccumulator(imageData, true);
            byte[] extracted;
            try {
                extracted = extractIcoImage(icoData);
            } finally {
                icoData.close();
            }
            sink.setResult(extracted);
            return;
        }

        // Anything not matched above goes through optimizePng.
        sink.setResult(optimizePng(imageData));
    }

    /**
     * The dimension is handed to the document reader's read call; process always passes null.
     */
    public final byte[] transcode(byte[] imageData, Dimension2 dimension) {
        CodecFactory factory = this.codec;
        EditRange document = this.settings;
        // Throws NullPointerException when no codec factory is set; process only calls this after
        // isLoadable has checked that the factory is present.
        Objects.requireNonNull(factory);
        ByteAccumulator source = new ByteAccumulator(imageData, true);
        byte[] result;
        try {
            VectorDocument vector = new DocumentReader(source, document.baseUri,
                    new ReaderSettings(document.resourceResolver, document.warningCallback),
                    document.warningCallback, document.getEditor()).read(dimension);
            // The vector document is written into a growable accumulator, and its contents become
            // the returned bytes.
            ByteAccumulator out = new ByteAccumulator(0);
            try {
                vector.writeTo(out);
                result = CharUtil.toBytes(out);
            } finally {
                out.close();
            }
        } finally {
            source.close();
        }
        return result;
    }

    /**
     * Stores the bytes: they go through process, whose result the sink gets (a store's one entry; a caller that sets
     * linked bytes reports a failure to set them, LabelUtil).
     */
    public final void setBytes(byte[] imageData) {
        process(imageData);
    }

    /**
     * Parses PICT data with the settings' font factory, places the parsed content so the picture's
     * bounds start at the origin, and saves it at the bounds' size with options from palette code
     * 6.
     */
    public final byte[] rasterize(byte[] imageData, boolean hasFileHeader) {

        // skip the 512-byte header in front of the image data
        if (hasFileHeader) {
            // For a 2048-byte input, length is 1536 and bytes 512 through 2047 are copied to the
            // start of the new array.
            int length = imageData.length - 0x200;
            byte[] temp = new byte[length];
            BitArrays.copyArrayGeneric(imageData, 0x200, temp, 0, length);
            imageData = temp;
        }

        PictParser p = new PictParser(settings.getFontFactory());

        ByteAccumulator source = new ByteAccumulator(imageData, true);
        PictResult res;
        try {
            res = p.parse(source);
        } finally {
            source.close();
        }

        ImageSaveOptions so = new ImageSaveOptions(PaletteProvider.fromCode(6));

        DocumentSource doc = new DocumentSource();
        // Translating by minus left and minus top maps the bounds' corner to the origin; with left
        // 10 and top 20, the point (10, 20) is drawn at (0, 0).
        Matrix2 transform = doc.transform = new Matrix2();
        Rectangle bounds = res.bounds;
        transform.preTranslate(-bounds.left,
                -bounds.top);

        doc.add(res.content);
        ByteAccumulator out = new ByteAccumulator(0);
        try {
            ImageSaver.saveImage(doc, res.bounds.sizeBits(), out,
                    so, null, settings.getEditor());
            return CharUtil.toBytes(out);
        } finally {
            out.close();
        }
    }

    /**
     * Returns false for null or empty data and when no codec factory is set, so the transcode path
     * never runs without a factory.
     */
    public final boolean isLoadable(byte[] imageData) {
        if (!ArrayUtil.isNonEmpty(imageData)) {
            return false;
        }

        if (codec == null) {
            return false;
        }

        ByteAccumulator source = new ByteAccumulator(imageData, true);
        boolean result;
        try {
            result = BitmapCodec.isTranscodable(source);
        } finally {
            source.close();
        }
        return result;
    }


    /**
     * Reads an ICO directory and returns the image of its first entry only: PNG data unchanged, or
     * a bitmap rebuilt from its header, color table and pixel bytes. Field sizes follow the ICO
     * layout: count as an unsigned 16-bit value, width and height as single bytes, size and offset
     * as unsigned 32-bit values.
     */
    public static byte[] extractIcoImage(OutputSink imageSrc) {

        BinaryInput in = new BinaryInput(imageSrc);

        // skip the first two header fields
        in.readShort();
        in.readShort();

        int numImages = in.readShort() & 0xffff;

        // A directory that declares zero images is rejected before any entry is read.
        if (numImages <= 0) {
            throw new IllegalArgumentException("Couldn't extract image with index "
                    + 0 + " from .ico file, because it "
                    + "contains only " + numImages + " image(s).");
        }

        if (numImages <= 0) {
            throw new IllegalStateException("Couldn't extract BMP/PNG image from .ico file.");
        }

        // read width & height of the first directory entry
        int width = in.readByte() & 0xff;
        // An ICO width or height byte of 0 stands for 256 pixels, so 0 becomes 256 here and for
        // the height below.
        if (width == 0) width = 256;
        int height = in.readByte() & 0xff;
        if (height == 0) height = 256;

        // skip the remaining directory entry fields
        in.readByte();
        in.readByte();
        in.readShort();
        in.readShort();

        long declaredImageSize = in.readInt() & 0xffffffffL;
        // A size field of 0xFFFFFFFF reads as 4294967295, which is above Integer.MAX_VALUE and is
        // rejected instead of wrapping to a negative array length.
        if (declaredImageSize > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("Couldn't extract BMP/PNG image from .ico file, because its "
                    + "directory entry declares an image size of " + declaredImageSize + " bytes.");
        }
        int imageSize = (int) declaredImageSize;
        long offsetInImageSrc = in.readInt() & 0x00000000ffffffffL;

        byte[] bmpBytes = new byte[imageSize];

        // The position is saved before seeking, because the image bytes are read from the entry's
        // offset and the source is repositioned afterwards.
        long initialPos = imageSrc.getPosition();
        imageSrc.seek(offsetInImageSrc);
        in.stream.read(bmpBytes, 0, imageSize);

        // Both branches leave the source at the entry's offset, because the else branch runs only
        // when initialPos already equals it; the bitmap header below is therefore read from the
        // start of the image data.
        if (numImages > 1 || initialPos != offsetInImageSrc)
            imageSrc.seek(offsetInImageSrc);
        else
            imageSrc.seek(initialPos);

        ByteAccumulator probe = new ByteAccumulator(bmpBytes, true);
        boolean isPng;
        try {
            isPng = BitmapCodec.isPng(probe);
        } finally {
            probe.close();
        }
        // PNG image data in an entry is returned unchanged.
        if (isPng) {
            return bmpBytes;
        }

        // Marks where the bitmap starts, so the color table read and the pixel count can measure
        // how many bytes the header has consumed.
        long bmpSrcPos = in.stream.getPosition();

        ImageHeader bmpHeader = ImageHeader.read(in);

        // the directory entry's width and height replace those of the bitmap header
        bmpHeader.width = width;
        // Because of the earlier 0-to-256 step, the header now carries at least 1 and at most 256
        // for each side.
        bmpHeader.height = height;

        // The pixel byte count is the declared size minus what header and color table consumed;
        // with a size of 1128 and 104 bytes consumed, 1024 bytes remain.
        return BitmapCodec.convertBitmap(bmpHeader, BitmapCodec.readColorTable(in, bmpHeader, imageSize, bmpSrcPos),
                in, imageSize - (int) (in.stream.getPosition() - bmpSrcPos));
    }

    /**
     * Returns the format code detected from the sink's byte value, or else from its decoded string
     * value, and 0 when the sink holds neither.
     */
    public final int getSize() {
        int result = 0;

        if (hasByteSource()) {
            result = BitmapCodec.detectFormat(getData());
        } else if (hasStringSource() && sink.getStringValue().length() > 0) {
            String dataString = sink.getStringValue();
            result = BitmapCodec.detectFormat(ByteArrayUtil.decode(dataString));
        }

        return result;
    }

    public final boolean hasStringSource() {
        return StringUtil.hasText(sink.getStringValue());
    }


    public final boolean hasByteSource() {
        return sink.hasByteValue();
    }

    public final byte[] getData() {
        return sink.getByteValue();
    }

    /**
     * True only when the data has a readable PICT header with color mode 2 and exactly three
     * samples of 16 bits each; any other header, or an unreadable one, gives false.
     */
    public static boolean isSixteenByIcon(byte[] bytes) {
        boolean result = false;

        ByteAccumulator probe = new ByteAccumulator(bytes, true);
        boolean readable;
        try {
            readable = PictHeader.canRead(probe);
        } finally {
            probe.close();
        }

        if (readable) {
            ByteAccumulator source = new ByteAccumulator(bytes, true);
            try {
                DocumentStream dis = new DocumentStream(source);
                PictHeader header = new PictHeader(dis);
                result = (header.colorMode == 2) &&
                        (header.sampleBits.length == 3)
                        && (header.sampleBits[0] == 16)
                        && (header.sampleBits[1] == 16)
                        && (header.sampleBits[2] == 16);
            } finally {
                source.close();
            }
        }

        return result;
    }

    /**
     * Normalizes the data, then keeps format codes 2 to 6 and 42, rewriting them only where the
     * codec asks for it; every other format is decoded and saved again as type 6.
     */
    public static byte[] optimizePng(byte[] dataBytes) {
        byte[] result = GeometryUtil.normalizeImageData(dataBytes);

        int format = BitmapCodec.detectFormat(result);

        // these formats are kept and only rewritten where the codec asks for it
        if (format == 2
                || format == 3
                || format == 4
                || format == 5
                || format == 6
                || format == 42) {

            // The rewrite receives a scan of the normalized bytes, not of the original input.
            if (BitmapCodec.needsRewrite(result)) {
                result = BitmapCodec.rewrite(result, BitmapCodec.scan(new ByteAccumulator(result, true)));
            }
        } else {

            BitmapImage pngFile = new BitmapImage(result, null);

            try {
                ByteAccumulator out = new ByteAccumulator(0);

                try {
                    // The type-7 round trip applies only to data that isSixteenByIcon accepts; all
                    // other data is saved straight as type 6.
                    if (isSixteenByIcon(result)) {
                        // saved as type 7 first, then reloaded and saved as type 6
                        ByteAccumulator outBytes = new ByteAccumulator(0);
                        BitmapImage reloaded;
                        try {
                            pngFile.save(outBytes, 7);
                            // Rewinds before toByteArray, so the reload reads the saved bytes from
                            // the start.
                            outBytes.seek(0L);
                            reloaded = new BitmapImage(outBytes.toByteArray(), null);
                        } finally {
                            outBytes.close();
                        }
                        reloaded.save(out, 6);
                    } else {
                        pngFile.save(out, 6);
                    }

                    result = CharUtil.toBytes(out);
                } finally {
                    out.close();
                }
            } finally {
                // The decoded image is disposed even when a save throws, in which case no result
                // is returned.
                pngFile.dispose();
            }
        }

        return result;
    }

}
