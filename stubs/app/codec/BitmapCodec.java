package app.codec;

/**
 * Stand-in for the engine type BitmapCodec: the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class BitmapCodec {
    public static boolean isTranscodable(app.codec.ByteAccumulator p0) { return false; }
    // Stand-in: an encoder's alpha as the opacity an effect layer runs with (FilterAdapter.filterEncoder); the scale is the codec's, so 0.
    public static int toOpacity(int alpha) { return 0; }
    public static final java.lang.Object lock = new java.lang.Object();
    public static byte[] addHeader(byte[] p0, java.lang.Object p1) { return null; }
    /**
     * The header's params (size, resolution) of the image bytes (readParams of their format): MetafileImageLoader and
     * SeriesRenderer read pixelSize, LabelUtil getWidth and getHeight.
     */
    public static app.codec.FaxParams decode(byte[] p0) { return readParams(new app.codec.ByteAccumulator(p0, true), detectFormat(p0)); }
    /**
     * The file format code of the image bytes. The bitmap codes are those BitmapImage.save saves and BitUtil.getExtension
     * names: 5 a JPEG (start of image FF D8 FF), 6 a PNG (isPng), 7 a BMP ("BM"), 8 a TIFF (PictHeader.canRead; the
     * code BitmapDecoder reads through its TIFF reader), 9 a GIF ("GIF87a"/"GIF89a"; BitmapDecoder's decodeGif,
     * EpubSaver's Gif cover). The picture codes are the drawing records' (BlipPicture.setFormat: 2 the EMF blip, 3 the
     * WMF, 4 the PICT; MetafilePicture keeps 2 to 4 as metafiles, TextBlock plays 2 and 3): 2 an EMF and 3 a WMF
     * (isMetafile), 4 a PICT without its file header (isPict). 0 for anything else (no file gives an icon a code).
     */
    public static int detectFormat(byte[] p0) {
        if (p0 == null) return 0;
        app.codec.ByteAccumulator source = new app.codec.ByteAccumulator(p0, true);
        try {
            if (isPng(source)) return 6;
            if (app.codec.PictHeader.canRead(source)) return 8;
            if (isEmf(p0)) return 2;
            if (isMetafile(p0)) return 3;
            if (p0.length >= 3 && (p0[0] & 0xFF) == 0xFF && (p0[1] & 0xFF) == 0xD8 && (p0[2] & 0xFF) == 0xFF) return 5;
            if (p0.length >= 6 && p0[0] == 'G' && p0[1] == 'I' && p0[2] == 'F' && p0[3] == '8'
                    && (p0[4] == '7' || p0[4] == '9') && p0[5] == 'a') return 9;
            if (p0.length >= 2 && p0[0] == 'B' && p0[1] == 'M') return 7;
            return isPict(source) ? 4 : 0;
        } finally {
            source.close();
        }
    }
    /** detectFormat of the stream's bytes from its start (BitmapImage.decode reads it from there); its position is kept. */
    public static int detectStreamFormat(app.codec.OutputSink p0) { return detectFormat(head(p0, (int) p0.length())); }
    public static int detectType(byte[] p0) { return 0; }
    public static byte[] emptyBytes() { return new byte[0]; }
    public static byte[] emptyData() { return null; }
    public static byte[] emptyImage() { return null; }
    public static byte[] getErrorImage() { return null; }
    public static MetafileInfo getInfo(byte[] p0) { return null; }
    public static byte[] getPayload(byte[] p0) { return null; }
    public static byte[] getPlaceholderImage() { return null; }
    public static byte[] getQuickLookImage(app.codec.BinaryInput p0, int p1) { return null; }
    public static boolean isPictWithHeader(byte[] p0) { return false; }
    public static boolean isQuickLookFileFormatSupported(byte[] p0) { return false; }
    /**
     * Whether BitmapImage reads images of the format: the raster codes, 5 JPEG, 6 PNG, 7 BMP, 8 TIFF and 9 GIF, the
     * codes BitmapImage.save writes, BitmapDecoder decodes (8 its TIFF reader, 9 decodeGif, the rest Android's decoder)
     * and readParams reads the header of; and 3, a WMF, which BitmapImage.decode hands to its VectorDecoder
     * (LabelUtil.isPlainImage asks isSupported of a WMF image, image type 3). 2, an EMF, has no player
     * (EmfPlayer is a stand-in), so it would come out as the error image.
     */
    public static boolean isSupported(int format) { return format == 3 || format >= 5 && format <= 9; }
    /**
     * Whether a format code (as detectFormat gives it) is a metafile that is played rather than decoded: 2 an EMF and
     * 3 a WMF, the kinds TextBlock.resolve plays into a renderer's walk (and PictureRenderer places as such blocks);
     * CanvasRenderer hands a block of these to resolve, BitmapImage.decode to its VectorDecoder. 4, a PICT, is left
     * out: no file shows the codec counting it, and resolve plays no PICT (ImageConverter rasterizes those itself).
     */
    public static boolean isVectorFormat(int p0) { return p0 == 2 || p0 == 3; }
    public static boolean needsHeader(byte[] p0) { return false; }
    public static boolean needsRewrite(byte[] p0) { return false; }
    public static app.codec.FaxParams readHeader(byte[] p0) { return null; }
    public static app.codec.FaxParams readInfo(byte[] p0) { return null; }
    /**
     * The size in pixels and the resolution (dpi) that a raster image's header gives (BitmapImage.decode keeps them
     * as the image's params), read from the sink's start; its position is kept. 96 dpi where the file gives none, as
     * readHeader has it. JPEG: the frame header (SOFn: height, width) and the JFIF APP0 density (units 1 dots per
     * inch, 2 per cm). PNG: IHDR (width, height) and pHYs (unit 1: pixels per metre). BMP: the DIB header after the
     * 14-byte file header (readHeader). TIFF: the first IFD's ImageWidth (256), ImageLength (257), XResolution (282),
     * YResolution (283) and ResolutionUnit (296: 2 inch, the default, 3 cm). GIF: the logical screen width and
     * height (bytes 6 and 8, little-endian); GIF gives no resolution.
     */
    public static app.codec.FaxParams readParams(app.codec.OutputSink sink, int format) {
        byte[] b = head(sink, (int) sink.length());
        switch (format) {
            case 5: return readJpegParams(b);
            case 6: return readPngParams(b);
            case 7: {
                app.codec.ByteAccumulator dib = new app.codec.ByteAccumulator(b, 14, b.length - 14);
                try {
                    return readHeader(dib);
                } finally {
                    dib.close();
                }
            }
            case 8: return readTiffParams(b);
            case 9: return app.codec.FaxParams.create(le(b, 6, 2), le(b, 8, 2), 96.0, 96.0);
            default: throw new IllegalArgumentException("The image format is not supported. FileFormat=" + format);
        }
    }

    /** count (2 or 4) bytes at offset, big-endian. */
    private static int be(byte[] b, int offset, int count) {
        int v = 0;
        for (int i = 0; i < count; i++) v = (v << 8) | (b[offset + i] & 0xFF);
        return v;
    }

    /** JPEG markers from the start of image on: JFIF's APP0 (FF E0) density, then the first SOFn's size. */
    private static app.codec.FaxParams readJpegParams(byte[] b) {
        double hRes = 96.0, vRes = 96.0;
        int pos = 2;
        while (pos + 4 <= b.length) {
            if ((b[pos] & 0xFF) != 0xFF) throw new IllegalArgumentException("Not a JPEG marker.");
            int marker = b[pos + 1] & 0xFF;
            pos += 2;
            // fill bytes, and markers without a segment (TEM, RSTn)
            if (marker == 0xFF) { pos--; continue; }
            if (marker == 0x01 || marker >= 0xD0 && marker <= 0xD7) continue;
            if (marker == 0xE0 && pos + 14 <= b.length && b[pos + 2] == 'J' && b[pos + 3] == 'F' && b[pos + 4] == 'I'
                    && b[pos + 5] == 'F' && b[pos + 6] == 0) {
                int units = b[pos + 9] & 0xFF;
                int x = be(b, pos + 10, 2), y = be(b, pos + 12, 2);
                if ((units == 1 || units == 2) && x > 0 && y > 0) {
                    double scale = units == 2 ? 2.54 : 1.0;
                    hRes = x * scale;
                    vRes = y * scale;
                }
            } else if (marker >= 0xC0 && marker <= 0xCF && marker != 0xC4 && marker != 0xC8 && marker != 0xCC) {
                return app.codec.FaxParams.create(be(b, pos + 5, 2), be(b, pos + 3, 2), hRes, vRes);
            }
            pos += be(b, pos, 2);
        }
        throw new IllegalArgumentException("No JPEG frame header.");
    }

    /** PNG chunks after the signature: IHDR's width and height, and a pHYs before the image data. */
    private static app.codec.FaxParams readPngParams(byte[] b) {
        double hRes = 96.0, vRes = 96.0;
        int pos = 8;
        while (pos + 8 <= b.length) {
            int length = be(b, pos, 4);
            String type = new String(b, pos + 4, 4, java.nio.charset.StandardCharsets.ISO_8859_1);
            if (type.equals("IDAT") || type.equals("IEND")) break;
            if (type.equals("pHYs") && (b[pos + 16] & 0xFF) == 1) {
                hRes = be(b, pos + 8, 4) * 0.0254;
                vRes = be(b, pos + 12, 4) * 0.0254;
            }
            pos += 12 + length;
        }
        return app.codec.FaxParams.create(be(b, 16, 4), be(b, 20, 4), hRes, vRes);
    }

    /** The first TIFF image directory ("II" little-endian, "MM" big-endian; its offset at byte 4). */
    private static app.codec.FaxParams readTiffParams(byte[] b) {
        boolean little = b[0] == 'I';
        int directory = tiff(b, 4, 4, little);
        int count = tiff(b, directory, 2, little);
        int width = 0, height = 0, unit = 2;
        double xRes = 0, yRes = 0;
        for (int i = 0; i < count; i++) {
            int entry = directory + 2 + 12 * i;
            int tag = tiff(b, entry, 2, little);
            int type = tiff(b, entry + 2, 2, little);
            // SHORT (3) values lie in the entry's first two bytes, LONG (4) in its four; a RATIONAL (5) is two LONGs at an offset
            int value = type == 3 ? tiff(b, entry + 8, 2, little) : tiff(b, entry + 8, 4, little);
            if (tag == 256) width = value;
            else if (tag == 257) height = value;
            else if (tag == 282 || tag == 283) {
                double res = (tiff(b, value, 4, little) & 0xFFFFFFFFL) / (double) (tiff(b, value + 4, 4, little) & 0xFFFFFFFFL);
                if (tag == 282) xRes = res;
                else yRes = res;
            } else if (tag == 296) unit = value;
        }
        double scale = unit == 3 ? 2.54 : 1.0;
        boolean known = (unit == 2 || unit == 3) && xRes > 0 && yRes > 0;
        return app.codec.FaxParams.create(width, height, known ? xRes * scale : 96.0, known ? yRes * scale : 96.0);
    }

    private static int tiff(byte[] b, int offset, int count, boolean little) {
        return little ? le(b, offset, count) : be(b, offset, count);
    }
    public static app.codec.FaxParams readSize(java.lang.Object p0, int p1) { return null; }
    public static app.codec.FaxParams readSize(byte[] p0) { return null; }
    public static boolean requiresConversion(int p0) { return false; }
    // Stand-in: a blip's bytes (kind 3) as image bytes (DrawingWriter2.extractImageBytes); the conversion is the codec's.
    public static byte[] toImageBytes(byte[] p0) { return null; }
    // Stand-in: an image made from a blip's image data pair (kind 2, DrawingWriter2.extractImageBytes); the conversion is the codec's.
    public static byte[] createImage(java.lang.Object p0, java.lang.Object p1) { return null; }
    // Stand-in: what a rewrite of the image needs, scanned from its bytes (ImageConverter); the scan is the codec's.
    public static java.lang.Object scan(app.codec.ByteAccumulator p0) { return null; }
    // Stand-in: the image rewritten from what scan found (ImageConverter); the input passed through.
    public static byte[] rewrite(byte[] p0, java.lang.Object p1) { return p0; }

    /** The first count bytes of the source from its start (fewer when it is shorter); its position is kept. */
    private static byte[] head(app.codec.OutputSink source, int count) {
        long pos = source.position();
        source.setPosition(0);
        byte[] bytes = new byte[(int) Math.min(count, source.length())];
        int n = 0;
        while (n < bytes.length) {
            int r = source.read(bytes, n, bytes.length - n);
            if (r <= 0) break;
            n += r;
        }
        source.setPosition(pos);
        return n == bytes.length ? bytes : java.util.Arrays.copyOf(bytes, n);
    }

    /**
     * A Windows metafile: a placeable WMF (key D7 CD C6 9A), a plain WMF header (type 1 or 2, header size 9
     * words, version 0x0100 or 0x0300) or an EMF (record type 1, " EMF" at byte 40).
     */
    public static boolean isMetafile(byte[] data) {
        if (data == null || data.length < 6) return false;
        if ((data[0] & 0xFF) == 0xD7 && (data[1] & 0xFF) == 0xCD && (data[2] & 0xFF) == 0xC6 && (data[3] & 0xFF) == 0x9A) return true;
        if ((data[0] == 1 || data[0] == 2) && data[1] == 0 && data[2] == 9 && data[3] == 0 && (data[5] == 1 || data[5] == 3) && data[4] == 0) return true;
        return isEmf(data);
    }

    /** An EMF: its header record (type 1) with the signature " EMF" at byte 40. */
    private static boolean isEmf(byte[] data) {
        return data.length >= 44 && data[0] == 1 && data[1] == 0 && data[2] == 0 && data[3] == 0
                && data[40] == ' ' && data[41] == 'E' && data[42] == 'M' && data[43] == 'F';
    }

    /** PNG: the 8-byte signature 89 50 4E 47 0D 0A 1A 0A. */
    public static boolean isPng(app.codec.ByteAccumulator source) {
        byte[] b = head(source, 8);
        byte[] sig = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10};
        return java.util.Arrays.equals(b, sig);
    }

    /** ICO: reserved 0, type 1, and at least one image in the directory. */
    public static boolean isIco(app.codec.ByteAccumulator source) {
        byte[] b = head(source, 6);
        return b.length == 6 && b[0] == 0 && b[1] == 0 && b[2] == 1 && b[3] == 0 && (b[4] != 0 || b[5] != 0);
    }

    /**
     * A PICT without the 512-byte file header: after the picture size (2 bytes) and frame (8 bytes)
     * comes the version opcode, 11 01 for version 1 or 00 11 02 FF for version 2.
     */
    public static boolean isPict(app.codec.ByteAccumulator source) {
        byte[] b = head(source, 14);
        if (b.length < 12) return false;
        if (b[10] == 0x11 && b[11] == 0x01) return true;
        return b.length == 14 && b[10] == 0 && b[11] == 0x11 && b[12] == 2 && b[13] == (byte) 0xFF;
    }

    /** A device-independent bitmap starts with its header size: 12 (core header) or 40 and more (info header); anything else throws. */
    public static void validate(app.codec.ByteAccumulator dib) {
        byte[] b = head(dib, 4);
        int size = b.length < 4 ? -1 : le(b, 0, 4);
        if (size != 12 && size < 40) throw new IllegalArgumentException("Not a device-independent bitmap.");
    }

    /**
     * The DIB header, read little-endian from the start: size, bit count, compression, image size and
     * colours used; resolution from the pixels per metre (96 dpi when unset). A core header has 16-bit sizes.
     */
    public static app.codec.FaxParams readHeader(app.codec.ByteAccumulator dib) {
        byte[] b = head(dib, 40);
        boolean core = le(b, 0, 4) == 12;
        int width = core ? le(b, 4, 2) : le(b, 4, 4);
        int height = core ? (short) le(b, 6, 2) : le(b, 8, 4);
        double hRes = core || le(b, 24, 4) <= 0 ? 96.0 : le(b, 24, 4) * 0.0254;
        double vRes = core || le(b, 28, 4) <= 0 ? 96.0 : le(b, 28, 4) * 0.0254;
        app.codec.FaxParams p = app.codec.FaxParams.create(width, Math.abs(height), hRes, vRes);
        p.bitCount = core ? le(b, 10, 2) : le(b, 14, 2);
        if (!core) {
            p.compression = le(b, 16, 4);
            p.imageSize = le(b, 20, 4);
            p.colorsUsed = le(b, 32, 4);
        }
        return p;
    }

    /**
     * The colour table (4 bytes an entry) that follows a DIB header at the input's position: colorsUsed
     * entries, or 2^bpp for 8 bpp and less when that is 0, cut to the bytes left of the image that starts
     * at imageStart and is imageSize long.
     */
    public static byte[] readColorTable(app.codec.BinaryInput in, app.codec.ImageHeader header, int imageSize, long imageStart) {
        int count = header.colorsUsed != 0 ? header.colorsUsed : header.bitsPerPixel <= 8 ? 1 << header.bitsPerPixel : 0;
        long left = imageSize - (in.stream.getPosition() - imageStart);
        count = (int) Math.max(0, Math.min(count, left / 4));
        return in.readBytes(count * 4);
    }

    /**
     * A BMP file of the DIB at the input's position (an icon's image: the header's height is the image's,
     * the colour mask follows and the transparency mask after it is left out); at most available bytes are read.
     */
    public static byte[] convertBitmap(app.codec.ImageHeader header, byte[] colorTable, app.codec.BinaryInput in, int available) {
        int rowSize = (header.width * header.bitsPerPixel + 31) / 32 * 4;
        int pixelSize = Math.max(0, Math.min(rowSize * Math.abs(header.height), available));
        byte[] pixels = in.readBytes(pixelSize);
        int offset = 14 + 40 + colorTable.length;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(offset + pixelSize).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put((byte) 'B').put((byte) 'M').putInt(offset + pixelSize).putInt(0).putInt(offset);
        b.putInt(40).putInt(header.width).putInt(header.height).putShort((short) 1).putShort((short) header.bitsPerPixel)
                .putInt(header.compression).putInt(pixelSize).putInt(header.xPelsPerMeter).putInt(header.yPelsPerMeter)
                .putInt(colorTable.length / 4).putInt(0);
        b.put(colorTable).put(pixels);
        return b.array();
    }

    /** count (2 or 4) bytes at offset, little-endian. */
    private static int le(byte[] b, int offset, int count) {
        int v = 0;
        for (int i = count - 1; i >= 0; i--) v = (v << 8) | (b[offset + i] & 0xFF);
        return v;
    }
    public static boolean isFormat1(app.codec.ByteAccumulator p0) throws java.io.EOFException { return false; }
    public static boolean isFormat2(app.codec.ByteAccumulator p0) throws java.io.EOFException { return false; }
    public static boolean isFormat3(app.codec.ByteAccumulator p0) throws java.io.EOFException { return false; }
    public static boolean isFormat4(app.codec.ByteAccumulator p0) throws java.io.EOFException { return false; }
    public static boolean isFormat5(app.codec.ByteAccumulator p0) throws java.io.EOFException { return false; }
    /** A two-colour device-independent bitmap's bits decoded with the given palette (WmfRecordPlayer's pattern brushes). */
    public static byte[] decodeWithPalette(app.codec.ImageHeader header, app.codec.Color2[] palette, app.codec.RecordReader input, int length) { return null; }
    /** A device-independent bitmap's bytes as they stand, length bytes from the reader (WmfRecordPlayer). */
    public static byte[] readRawBits(app.codec.RecordReader input, int length) { return input.readBytes(length); }
    // Stand-in: an image read from the input and encoded with the given size and resolution (PageBorderArt.loadArt); the encoding is the codec's, so no image (the empty array loadArt gives for one it cannot read).
    public static byte[] encode(app.codec.BinaryInput input, app.codec.FaxParams params) { return new byte[0]; }
}
