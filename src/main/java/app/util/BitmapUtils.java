package app.util;

import app.codec.GeometryUtil;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Small helpers the engine calls from many places (under many package names; all point here): adding to lists,
 * putting into maps, packed float pairs (see GeometryUtil.pack: x low, y high), Base64 and little-endian ints.
 * The list and map helpers take raw collections, as their callers hand in lists of many element types.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class BitmapUtils {
    /** A copy of the bitmap with the effect's colour matrix applied to every pixel. */
    public static android.graphics.Bitmap applyEffect(android.graphics.Bitmap bitmap, app.codec.ImageEffect effect) {
        android.graphics.Bitmap result = android.graphics.Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Paint paint = new android.graphics.Paint();
        paint.setColorFilter(new android.graphics.ColorMatrixColorFilter(effect.matrix));
        new android.graphics.Canvas(result).drawBitmap(bitmap, 0, 0, paint);
        return result;
    }

    // lists
    public static void addItem(Collection list, Object item) { list.add(item); }
    public static void append(Collection list, Object item) { list.add(item); }
    public static void addTo(Collection list, Object item) { list.add(item); }
    public static void add(Collection list, Object item) { list.add(item); }
    public static void addToList(Collection list, Object item) { list.add(item); }
    public static void appendItem(Collection list, Object item) { list.add(item); }
    public static void addElement(Collection list, Object item) { list.add(item); }
    public static void attach(Collection list, Object item) { list.add(item); }
    public static void addStop(Collection list, Object item) { list.add(item); }
    public static void addChunk(Collection list, Object item) { list.add(item); }
    public static void appendNode(Collection list, Object item) { list.add(item); }
    public static void addResource(Collection list, Object item) { list.add(item); }
    public static void track(Collection list, Object item) { list.add(item); }
    public static void addAll(Collection list, Collection items) { list.addAll(items); }
    public static void addAllItems(Collection list, Collection items) { list.addAll(items); }
    public static void addArray(Collection list, Object[] items) { list.addAll(Arrays.asList(items)); }
    public static void addAll(Collection list, Object[] items) { list.addAll(Arrays.asList(items)); }
    public static <T> List<T> asList(T[] items) { return new java.util.ArrayList<>(Arrays.asList(items)); }

    /** Replaces the list's items by the given ones. */
    public static void setValues(Collection list, Collection items) {
        list.clear();
        list.addAll(items);
    }

    public static void setValues(Collection list, Object[] items) { setValues(list, Arrays.asList(items)); }

    /** Removes count items from index on. */
    public static void removeRange(List list, int index, int count) { list.subList(index, index + count).clear(); }

    /** A new list of count items from index on. */
    public static <T> java.util.ArrayList<T> copyRange(List<T> list, int index, int count) { return new java.util.ArrayList<>(list.subList(index, index + count)); }

    /** The character whose code is n (a level text's length prefix is one such character). */
    public static char lengthPrefix(int n) { return (char) n; }

    // maps
    public static void putEntry(Map map, Object key, Object value) { map.put(key, value); }
    public static void putStyle(Map map, Object key, Object value) { map.put(key, value); }
    public static void putValue(Map map, Object key, Object value) { map.put(key, value); }
    public static void putInto(Map map, Object key, Object value) { map.put(key, value); }
    public static void put(Map map, Object key, Object value) { map.put(key, value); }
    public static void putMapEntry(Map map, Object key, Object value) { map.put(key, value); }
    public static void putMapping(Map map, Object key, Object value) { map.put(key, value); }
    public static void addLink(Map map, Object key, Object value) { map.put(key, value); }
    public static void removeKey(Map map, Object key) { map.remove(key); }
    public static void removeFrom(Map map, Object key) { map.remove(key); }
    // Stand-in: brings a shape's entry in the shape layout's map up to date after its nested shapes' (BindingTable.collect
    // calls it once per shape of a tree, children first); no file shows what changes, so nothing is changed.
    public static void update(Map map, app.layout.Shape shape) { }

    // packed float pairs
    public static long pack(float x, float y) { return GeometryUtil.pack(x, y); }
    public static long packSize(float w, float h) { return GeometryUtil.pack(w, h); }
    public static long packFloats(float x, float y) { return GeometryUtil.pack(x, y); }
    public static long packFloatPair(float x, float y) { return GeometryUtil.pack(x, y); }
    public static long packCoords(float x, float y) { return GeometryUtil.pack(x, y); }
    public static long packVector(float x, float y) { return GeometryUtil.pack(x, y); }
    public static long makePair(float x, float y) { return GeometryUtil.pack(x, y); }
    public static long makeSize(float w, float h) { return GeometryUtil.pack(w, h); }
    public static long createSize(float w, float h) { return GeometryUtil.pack(w, h); }
    public static float unpackX(long p) { return GeometryUtil.unpackX(p); }
    /** The width of a packed size: its low float, as pack puts the width there (PerspectiveChart:310). */
    public static float measureWidth(long p) { return GeometryUtil.unpackX(p); }
    public static float toFloat(long p) { return GeometryUtil.unpackX(p); }
    public static float firstValue(long p) { return GeometryUtil.unpackX(p); }
    public static float unpackY(long p) { return GeometryUtil.unpackY(p); }
    public static float unpackHeight(long p) { return GeometryUtil.unpackY(p); }
    public static float second(long p) { return GeometryUtil.unpackY(p); }
    public static float getSecond(long p) { return GeometryUtil.unpackY(p); }
    public static float highFloat(long p) { return GeometryUtil.unpackY(p); }
    public static float getHeight(long p) { return GeometryUtil.unpackY(p); }
    public static float heightOf(long p) { return GeometryUtil.unpackY(p); }
    public static float unpackSecond(long p) { return GeometryUtil.unpackY(p); }
    public static float unpackFloat(long p) { return GeometryUtil.unpackY(p); }
    /** The high float of a packed pair (ShapeInfo.getNumericValue: the object's height). */
    public static float unpackDouble(long p) { return GeometryUtil.unpackY(p); }
    public static long withHeight(long p, float h) { return GeometryUtil.pack(GeometryUtil.unpackX(p), h); }
    public static boolean isEmpty(long p) { return GeometryUtil.isZero(p); }
    public static boolean isZeroSize(long p) { return GeometryUtil.isZero(p); }
    public static boolean isUnspecified(long p) { return GeometryUtil.isUnspecified(p); }
    public static boolean isUnset(long p) { return GeometryUtil.isUnspecified(p); }
    public static boolean isSet(long p) { return !GeometryUtil.isUnspecified(p); }

    // bytes and text
    public static byte[] decodeBase64(String s) { return s == null ? null : Base64.getMimeDecoder().decode(s); }
    public static String encode(byte[] data, int offset, int count) { return Base64.getEncoder().encodeToString(Arrays.copyOfRange(data, offset, offset + count)); }

    /** Little-endian int at offset. */
    public static int readInt32(byte[] b, int offset) {
        return (b[offset] & 0xFF) | ((b[offset + 1] & 0xFF) << 8) | ((b[offset + 2] & 0xFF) << 16) | ((b[offset + 3] & 0xFF) << 24);
    }

    /** The int as four little-endian bytes. */
    public static byte[] toBytes(int v) { return new byte[] {(byte) v, (byte) (v >> 8), (byte) (v >> 16), (byte) (v >> 24)}; }

    public static int parseNumber(String s) { return Integer.parseInt(s.trim()); }
    /** The placeholder of list level v in a level's number text (DecimalNumbering.levelLabel; characters 0-8, LevelProperties.isPlaceholder). */
    public static String intToString(int v) { return String.valueOf((char) v); }


    /** A copy scaled to width x height with filtering (the smooth resize). */
    public static android.graphics.Bitmap resize(android.graphics.Bitmap bitmap, int width, int height) {
        return android.graphics.Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * The bitmap drawn through the transform's scale, skew and rotation (the result is sized to the
     * transformed bounds, so the translation drops out); no transform or the identity gives the bitmap itself.
     */
    public static android.graphics.Bitmap applyTransform(app.codec.Matrix2 transform, android.graphics.Bitmap bitmap) {
        if (transform == null || transform.isIdentity()) return bitmap;
        android.graphics.Matrix m = new android.graphics.Matrix();
        m.setValues(new float[] {transform.m11, transform.m21, transform.dx, transform.m12, transform.m22, transform.dy, 0f, 0f, 1f});
        return android.graphics.Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
    }

    /** A copy stretched to width x height pixel by pixel, without filtering. */
    public static android.graphics.Bitmap stretch(android.graphics.Bitmap bitmap, int width, int height) {
        return android.graphics.Bitmap.createScaledBitmap(bitmap, width, height, false);
    }

    /** A copy flipped left to right (its mirror image), of the same size. */
    public static android.graphics.Bitmap mirrorBitmap(android.graphics.Bitmap bitmap) {
        android.graphics.Matrix m = new android.graphics.Matrix();
        m.setScale(-1f, 1f);
        return android.graphics.Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, false);
    }

    /** Raw deflate data (no zlib header or trailer) of data from offset on, at the best compression. */
    public static byte[] deflate(byte[] data, int offset) {
        java.util.zip.Deflater deflater = new java.util.zip.Deflater(java.util.zip.Deflater.BEST_COMPRESSION, true);
        deflater.setInput(data, offset, data.length - offset);
        deflater.finish();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        while (!deflater.finished()) {
            out.write(chunk, 0, deflater.deflate(chunk));
        }
        deflater.end();
        return out.toByteArray();
    }

    /**
     * Inflates the raw deflate data the source holds from offset on (its position moves to the
     * end); sizeHint presizes the result buffer (0 for none).
     */
    public static byte[] inflate(app.codec.OutputSink source, int offset, int sizeHint) {
        source.setPosition(offset);
        java.io.ByteArrayOutputStream packed = new java.io.ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = source.read(chunk, 0, chunk.length)) > 0; ) {
            packed.write(chunk, 0, n);
        }
        java.util.zip.Inflater inflater = new java.util.zip.Inflater(true);
        inflater.setInput(packed.toByteArray());
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream(Math.max(sizeHint, 32));
        try {
            while (!inflater.finished()) {
                int n = inflater.inflate(chunk);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    break;
                }
                out.write(chunk, 0, n);
            }
        } catch (java.util.zip.DataFormatException e) {
            throw new IllegalStateException(e);
        } finally {
            inflater.end();
        }
        return out.toByteArray();
    }

    /**
     * Compresses what the source holds from its position on into the target as a zlib stream
     * (RFC 1950, the form of a compressed OfficeArt metafile blip). The callers pass mode 1.
     */
    public static void compress(app.codec.ByteAccumulator source, app.codec.ByteAccumulator target, int mode) {
        java.io.ByteArrayOutputStream in = new java.io.ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = source.read(chunk, 0, chunk.length)) > 0; ) {
            in.write(chunk, 0, n);
        }
        java.util.zip.Deflater deflater = new java.util.zip.Deflater();
        deflater.setInput(in.toByteArray());
        deflater.finish();
        while (!deflater.finished()) {
            int n = deflater.deflate(chunk);
            target.write(chunk, 0, n);
        }
        deflater.end();
    }

    /**
     * Inflates a zlib stream (RFC 1950, a compressed OfficeArt metafile blip) into expectedLength
     * bytes; a stream that ends early leaves the rest zero. The callers pass mode 1.
     */
    public static byte[] decompress(byte[] data, int expectedLength, int mode) throws java.util.zip.DataFormatException {
        java.util.zip.Inflater inflater = new java.util.zip.Inflater();
        try {
            inflater.setInput(data);
            byte[] out = new byte[expectedLength];
            int done = 0;
            while (done < expectedLength && !inflater.finished()) {
                int n = inflater.inflate(out, done, expectedLength - done);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    break;
                }
                done += n;
            }
            return out;
        } finally {
            inflater.end();
        }
    }

    /**
     * The bitmap config for a pixel format code (bits per pixel in bits 8-15, 0x40000 = has alpha,
     * e.g. 0x26200A 32 bpp ARGB, 0x21006 16 bpp RGB 565): 16 bpp without alpha is RGB_565, every
     * other format is drawn as ARGB_8888; a code without bits per pixel is refused.
     */
    public static android.graphics.Bitmap.Config toConfig(int pixelFormat) {
        int bits = (pixelFormat >> 8) & 0xFF;
        if (bits == 0) throw new IllegalArgumentException("Unsupported pixel format " + pixelFormat);
        if (bits == 16 && (pixelFormat & 0x40000) == 0 && (pixelFormat & 0x100000) == 0) return android.graphics.Bitmap.Config.RGB_565;
        return android.graphics.Bitmap.Config.ARGB_8888;
    }

    // Stand-in: the bitmap is not copied here; it is passed through.
    public static android.graphics.Bitmap copyBitmap(android.graphics.Bitmap bitmap, int config) {
        return bitmap;
    }

    // Stand-in: the bitmap is not scaled here; it is passed through.
    public static android.graphics.Bitmap scaleBitmap(android.graphics.Bitmap bitmap, float scaleX, float scaleY) {
        return bitmap;
    }

    // Stand-in: would apply an image's packed size (width, height) to the image's drawing matrix (BrushWriter.drawImage,
    // before the Do operator draws the image XObject, which then concatenates the matrix); how the matrix takes it is not
    // shown, so nothing is changed.
    public static void applyImageSize(long size, app.codec.Matrix2 matrix) { }

    // Stand-in: an image's size as one length in points (ListItemRenderer scales an HTML picture bullet by the font size
    // over it); which side it is and the unit ImageSize holds are not shown (TextBoxMetrics fits a bullet by its width,
    // RunLayoutNode by its height), so 0.
    public static float toPoints(app.layout.ImageSize size) {
        return 0;
    }

    // Stand-in: a date read through one of the exact formats in the culture's date names (XmlSignatureImporter's signing
    // time) is not parsed here; none, so the signature keeps no time.
    public static app.codec.JsonFormattable parseExact(String value, String[] formats, app.codec.DateFormatter names, int styles) {
        return null;
    }

    // Stand-in: a date read through the given patterns in the culture's date names (SdtUpdater, a date control's mapped
    // text) is not parsed here; the empty value, on which the caller keeps the text as it is.
    public static app.codec.JsonFormattable parse(String value, String[] patterns, app.codec.DateFormatter names, int styles) {
        return app.codec.JsonFormattable.MIN_VALUE;
    }
}
