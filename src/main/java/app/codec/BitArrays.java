package app.codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Hashtable;
import java.util.Map;
import java.util.Objects;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.x500.style.IETFUtils;

/** Helpers of the engine for equality tests, argument checks, bit flags, arrays and character classes. */
public class BitArrays {
    /** The identity colour matrix, in the Android ColorMatrix layout (4 rows of 5). */
    public static float[] identityMatrix() {
        return new float[] {1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0};
    }

    /** A colour matrix that keeps the colours and scales alpha to percent / 100 (50 halves it). */
    public static float[] createAlphaMatrix(int percent) {
        float[] matrix = identityMatrix();
        matrix[18] = percent / 100f;
        return matrix;
    }

    // equality
    public static boolean isSameRef(Object a, Object b) { return a == b; }
    /** True when the path names an existing file (not a directory). */
    public static boolean isExistingFile(String path) { return path != null && new java.io.File(path).isFile(); }
    public static boolean referenceEquals(Object a, Object b) { return a == b; }
    public static boolean isSame(Object a, Object b) { return a == b; }
    public static boolean sameInstance(Object a, Object b) { return a == b; }
    public static boolean equalsNullSafe(Object a, Object b) { return Objects.equals(a, b); }
    public static boolean equalsNullSafe(double a, double b) { return Double.compare(a, b) == 0; }
    public static boolean areEqual(Object a, Object b) { return Objects.equals(a, b); }
    public static boolean equal(Object a, Object b) { return Objects.equals(a, b); }
    public static boolean bothNull(Object a, Object b) { return a == null && b == null; }
    public static boolean bothNotNull(Object a, Object b) { return a != null && b != null; }
    public static boolean exactlyOneNull(Object a, Object b) { return (a == null) != (b == null); }

    /** The other object is of the very same class as self (the start of an equals). */
    public static boolean sameClass(Object self, Object other) { return other != null && self.getClass() == other.getClass(); }
    public static boolean equalsDeep(Object self, Object other) { return sameClass(self, other); }
    public static boolean sameType(Object self, Object other) { return sameClass(self, other); }

    public static boolean arrayEquals(byte[] a, byte[] b) { return java.util.Arrays.equals(a, b); }
    public static byte[] concat(byte[] a, byte[] b) { byte[] r = java.util.Arrays.copyOf(a, a.length + b.length); System.arraycopy(b, 0, r, a.length, b.length); return r; }
    public static int compare(double a, double b) { return Double.compare(a, b); }
    public static int compareInts(int a, int b) { return Integer.compare(a, b); }
    public static int hashBytes(byte[] b) { return java.util.Arrays.hashCode(b); }

    // maps
    public static <K, V> V getIfPresent(Map<K, V> map, Object key) { return map == null ? null : map.get(key); }
    public static <V> V getOrNull(Map<?, V> map, Object key) { return map == null ? null : map.get(key); }
    // Stand-in: which of the items a key matches (TreeBuilderVisitor looks up a block's form mark) no file shows; none.
    public static <T> T findMatch(java.util.List<T> items, Object key) { return null; }
    public static <K> Integer getOrDefault(Map<K, Integer> map, K key, int fallback) {
        Integer v = map.get(key);
        return v == null ? fallback : v;
    }
    /** The key's value, or the fallback when the map has none (FieldConverter's comment label). */
    public static <K, V> V getOrDefault(Map<K, V> map, K key, V fallback) {
        V v = map.get(key);
        return v == null ? fallback : v;
    }

    // a node's state
    public static boolean isPresentAndNonZero(Object o) { return o != null; }
    /** All bits of flag are set in value (a flags-enum test). */
    public static boolean hasFlag(int value, int flag) { return (value & flag) == flag; }
    public static boolean hasPendingState(Status node) { return node != null && node.getTransform() != null; }

    // argument checks
    public static void checkNotNull(Object value, String name) {
        if (value == null) throw new IllegalArgumentException(name);
    }

    /** Asks for a permission before a step approved mode does not allow (EcParams: a curve without parameters). */
    // Stand-in: no file shows who grants the permissions or how; nothing is checked.
    public static void checkPermission(java.security.Permission permission) {
    }

    public static void requireNonEmpty(String value, String name) {
        if (value == null || value.isEmpty()) throw new IllegalArgumentException(name);
    }

    /** Throws naming the argument unless min <= value <= max. */
    public static void checkIndexInRange(int value, int min, int max, String name) {
        if (value < min || value > max) throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: " + name);
    }

    public static void checkNonNegative(int value, String name) {
        if (value < 0) throw new IllegalArgumentException(name);
    }

    public static void checkPositive(double value, String name) {
        if (value <= 0) throw new IllegalArgumentException(name);
    }

    public static void checkRange(int value, int min, int max, String name) {
        if (value < min || value > max) throw new IllegalArgumentException(name);
    }

    /** The value if it lies in [min, max] (bounds allowed when inclusive), else an error naming it. */
    public static double clampValue(double value, int min, int minLimit, int max, int maxLimit, boolean inclusive, String name) {
        boolean ok = inclusive ? value >= min && value <= max : value > min && value < max;
        if (!ok) throw new IllegalArgumentException(name);
        return value;
    }

    // bits
    public static int setOrClearBits(int flags, int mask, boolean on) { return on ? flags | mask : flags & ~mask; }
    public static long byteSwapLong(long v) { return Long.reverseBytes(v); }

    /** The four bytes of v, lowest first. */
    public static byte[] toBytes(int v) { return new byte[] {(byte) v, (byte) (v >>> 8), (byte) (v >>> 16), (byte) (v >>> 24)}; }

    public static int readIntBigEndian(byte[] b, int offset) {
        return ((b[offset] & 0xFF) << 24) | ((b[offset + 1] & 0xFF) << 16) | ((b[offset + 2] & 0xFF) << 8) | (b[offset + 3] & 0xFF);
    }

    // hashing
    /** The hash of all of data. */
    public static byte[] transformAll(Codec codec, byte[] data) { return codec.computeHash(data, 0, data.length); }
    /** The hash of the first count bytes of data. */
    public static byte[] transformBytes(Codec codec, byte[] data, int count) { return codec.computeHash(data, 0, count); }

    // arrays
    /** Runs a known-answer test on an engine and hands the engine back; a failure puts the module in its error state. */
    public static <T> T runSelfTestChecked(CipherAlgorithm algorithm, T engine, SelfTest<T> test) {
        DrbgGuard.checkReady();
        try {
            test.test(engine);
        } catch (RuntimeException e) {
            DrbgGuard.enterErrorState(algorithm.getName() + ": " + e.getMessage());
        }
        return engine;
    }

    /** Runs a known-answer test that answers true or false on an engine source; false puts the module in its error state. */
    public static void runSelfTestOnSource(CipherAlgorithm algorithm, Object source, KnownAnswerTest test) {
        DrbgGuard.checkReady();
        if (!test.test(source)) {
            DrbgGuard.enterErrorState(algorithm.getName() + ": Failed self test");
        }
    }

    // Stand-in: the EC self test (EcSelfTest, itself a stand-in) checks nothing here.
    public static void runSelfTest(CipherAlgorithm algorithm, EcSelfTest test) {
    }

    // Stand-in: the self test EncryptionStateFactory runs on a fresh EncryptionState with its document and digest; it checks nothing here.
    public static void runSelfTestOrFail(app.layout.EditRange document, EncryptionState state, StateRegistry.HashDigest digest) {
    }

    /** The value the map keeps for the key, or null (HtmlRenderer looks up a font's class name before it puts a new one). */
    public static <K, V> V getValue(java.util.Map<K, V> map, K key) {
        return map.get(key);
    }

    public static byte[] cloneBytes(byte[] b) { return b == null ? null : b.clone(); }
    public static void copyArrayGeneric(Object src, int srcPos, Object dst, int dstPos, int count) { System.arraycopy(src, srcPos, dst, dstPos, count); }
    /** Sets count ints from start on to 0. */
    /** The index of value among the count entries from start, or -1. */
    public static int indexOfInRange(int[] a, int value, int start, int count) {
        for (int i = start; i < start + count; i++) {
            if (a[i] == value) return i;
        }
        return -1;
    }
    public static void clearIntRange(int[] a, int start, int count) { java.util.Arrays.fill(a, start, start + count, 0); }
    public static void arrayCopy(Object src, int srcPos, Object dst, int dstPos, int count) { System.arraycopy(src, srcPos, dst, dstPos, count); }
    public static void copy(float[] src, int srcPos, float[] dst, int dstPos, int count) { System.arraycopy(src, srcPos, dst, dstPos, count); }

    /** Reverses the first count chars in place. */
    public static void reverseChars(char[] c, int count) {
        for (int i = 0, j = count - 1; i < j; i++, j--) {
            char t = c[i];
            c[i] = c[j];
            c[j] = t;
        }
    }

    // text building
    public static StringBuilder appendFormat(StringBuilder sb, String pattern, Object... args) { return sb.append(MessageFormatter.format(pattern, args)); }

    /** Replaces every occurrence of from in the builder. */
    public static StringBuilder replace(StringBuilder sb, String from, String to) {
        for (int i = sb.indexOf(from); i >= 0; i = sb.indexOf(from, i + to.length())) sb.replace(i, i + from.length(), to);
        return sb;
    }

    /** Replaces every occurrence of from in the builder; a null to removes them. */
    public static StringBuilder replaceAll(StringBuilder sb, String from, String to) { return replace(sb, from, to == null ? "" : to); }

    public static StringBuilder appendRepeated(StringBuilder sb, char c, int count) {
        for (int i = 0; i < count; i++) sb.append(c);
        return sb;
    }

    public static StringBuilder insertRepeated(StringBuilder sb, int index, String s, int count) {
        for (int i = 0; i < count; i++) sb.insert(index, s);
        return sb;
    }

    // streams
    public static void copyStream(InputStream in, OutputSink out) throws IOException {
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
    }

    /** The sink's bytes from its position to its end. */
    public static void copyTo(OutputSink in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf, 0, buf.length)) > 0; ) out.write(buf, 0, n);
    }

    public static void copyTo(ByteAccumulator in, OutputStream out) throws IOException {
        byte[] data = in.toArray();
        out.write(data, (int) in.position(), data.length - (int) in.position());
    }

    public static boolean getBooleanProperty(String name) { return Boolean.parseBoolean(System.getProperty(name)); }

    // character classes
    public static boolean isWhitespace(char c) { return Character.isWhitespace(c); }

    /** ASCII punctuation or a Unicode punctuation character. */
    public static boolean isPunctuationChar(char c) {
        if (c < 128) return (c >= '!' && c <= '/') || (c >= ':' && c <= '@') || (c >= '[' && c <= '`') || (c >= '{' && c <= '~');
        int t = Character.getType(c);
        return t >= Character.DASH_PUNCTUATION && t <= Character.OTHER_PUNCTUATION || t == Character.INITIAL_QUOTE_PUNCTUATION || t == Character.FINAL_QUOTE_PUNCTUATION;
    }

    public static boolean isSpecialChar(char c) { return !Character.isLetterOrDigit(c); }

    /** A line may break at c: white space, a hyphen, or (for scripts without spaces) any char. */
    public static boolean isSplitChar(char c, boolean specialScript) { return specialScript || Character.isWhitespace(c) || c == '-'; }

    public static boolean isBidiControl(char c) { return (c >= '\u200e' && c <= '\u200f') || (c >= '\u202a' && c <= '\u202e') || (c >= '\u2066' && c <= '\u2069'); }
    public static boolean isCombining(char c) { int t = Character.getType(c); return t == Character.NON_SPACING_MARK || t == Character.ENCLOSING_MARK || t == Character.COMBINING_SPACING_MARK; }
    public static boolean isLatinLetter(char c) { return Character.isLetter(c) && Character.UnicodeScript.of(c) == Character.UnicodeScript.LATIN; }
    public static boolean isFullWidth(char c) { return c >= '\uff01' && c <= '\uff60' || c >= '\uffe0' && c <= '\uffe6' || c == '\u3000'; }

    /** Chinese, Japanese or Korean text. */
    public static boolean isFarEastChar(char c) {
        Character.UnicodeScript s = Character.UnicodeScript.of(c);
        return s == Character.UnicodeScript.HAN || s == Character.UnicodeScript.HIRAGANA || s == Character.UnicodeScript.KATAKANA || s == Character.UnicodeScript.HANGUL || isFullWidth(c);
    }

    /** Upright in vertical text: far-east characters keep their orientation, the rest are turned. */
    public static boolean rotatesInVertical(char c) { return !isFarEastChar(c); }

    /** The mirrored bracket for right-to-left text. */
    public static int mirrorChar(char c) {
        switch (c) {
            case '(': return ')';
            case ')': return '(';
            case '[': return ']';
            case ']': return '[';
            case '{': return '}';
            case '}': return '{';
            case '<': return '>';
            case '>': return '<';
            case '\u00ab': return '\u00bb';
            case '\u00bb': return '\u00ab';
            default: return c;
        }
    }

    /** Writes value big-endian into the 8 bytes at offset. */
    public static void writeLong(long value, byte[] out, int offset) {
        for (int i = 7; i >= 0; i--) {
            out[offset + i] = (byte) value;
            value >>>= 8;
        }
    }

    /** Computes a*P + b*Q. */
    public static CurvePoint twinMultiply(CurvePoint p, java.math.BigInteger a, CurvePoint q, java.math.BigInteger b) {
        return p.multiply(a).add(q.multiply(b));
    }

    /** The entry under a key of a directory, or null when there is none. */
    public static Object getIfKeyPresent(Directory<?, ?> directory, Object key) {
        return directory.containsKey(key) ? directory.get(key) : null;
    }

    /** The first property of that name, the case ignored (custom property names are); null when none. */
    public static app.layout.DocumentProperty findByName(java.util.List<app.layout.DocumentProperty> items, String name) {
        for (app.layout.DocumentProperty item : items) {
            if (item.name.equalsIgnoreCase(name)) return item;
        }
        return null;
    }

    /** The value under an int key, or null. */
    public static <V> V lookup(Map<Integer, V> map, int key) { return map == null ? null : map.get(key); }
    public static <T> void copyArray(T[] src, int srcPos, T[] dst, int dstPos, int count) { System.arraycopy(src, srcPos, dst, dstPos, count); }
    public static int toArgb(Color2 c) { return c.argb; }
    /** Each channel (alpha too) t of the way from a to b. */
    public static Color2 lerpColor(Color2 a, Color2 b, float t) {
        int x = a.argb, y = b.argb, r = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int ca = (x >>> shift) & 0xFF, cb = (y >>> shift) & 0xFF;
            r |= (Math.round(ca + (cb - ca) * t) & 0xFF) << shift;
        }
        return new Color2(r);
    }

    /** True when the font has a glyph of its own for every code point of the text (none falls to the missing glyph). */
    public static boolean supportsText(String text, FontInfo font) {
        for (int i = 0; i < text.length(); i += Character.charCount(text.codePointAt(i))) {
            if (!font.glyphTable.glyphs.containsKey(text.codePointAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** True when the font has no glyph of its own for the code point, so a fallback font is looked for (RasterDrawer). */
    public static boolean needsFallback(int codePoint, FontInfo font) {
        return !font.glyphTable.glyphs.containsKey(codePoint);
    }

    /** A distinguished name's attribute value as text, escaped as RFC 4514 writes it (the library's IETFUtils.valueToString). */
    public static String escapeRdnValue(ASN1Encodable value) {
        return IETFUtils.valueToString(value);
    }

    /** The value text in the form names are compared and hashed in (IETFUtils.canonicalize: lower case, inner white space collapsed). */
    public static String normalizeWhitespace(String value) {
        return IETFUtils.canonicalize(value);
    }

    /** Appends "type=value": the type's short name from symbols, or its dotted identifier when it has none. */
    public static void appendAttribute(StringBuffer buf, Component attribute, Hashtable symbols) {
        String symbol = (String) symbols.get(attribute.type);
        buf.append(symbol != null ? symbol : attribute.type.id);
        buf.append('=');
        buf.append(escapeRdnValue(attribute.value));
    }

    /** Binary raster operation names (the metafile ROP2 codes 1..16, R2_BLACK to R2_WHITE), for the player's warnings. */
    private static final String[] ROP2_NAMES = {"R2_BLACK", "R2_NOTMERGEPEN", "R2_MASKNOTPEN", "R2_NOTCOPYPEN", "R2_MASKPENNOT",
            "R2_NOT", "R2_XORPEN", "R2_NOTMASKPEN", "R2_MASKPEN", "R2_NOTXORPEN", "R2_NOP", "R2_MERGENOTPEN", "R2_COPYPEN",
            "R2_MERGEPENNOT", "R2_MERGEPEN", "R2_WHITE"};

    /** The name of a binary raster operation (RasterDrawer's rop2: 13 copy pen, 7 xor pen, 1 black, 16 white); a code out of 1..16 as its number. */
    public static String ropName(int rop2) {
        return rop2 >= 1 && rop2 <= ROP2_NAMES.length ? ROP2_NAMES[rop2 - 1] : Integer.toString(rop2);
    }

    /**
     * The name of a ternary raster operation as the bit-block records give it (0x00CC0020 SRCCOPY, 0x00F00021 PATCOPY,
     * as WmfRecordPlayer reads them); an operation without a common name as its hex code.
     */
    public static String rop3Name(int rop3) {
        switch (rop3) {
            case 0x00CC0020: return "SRCCOPY";
            case 0x00EE0086: return "SRCPAINT";
            case 0x008800C6: return "SRCAND";
            case 0x00660046: return "SRCINVERT";
            case 0x00440328: return "SRCERASE";
            case 0x00330008: return "NOTSRCCOPY";
            case 0x001100A6: return "NOTSRCERASE";
            case 0x00C000CA: return "MERGECOPY";
            case 0x00BB0226: return "MERGEPAINT";
            case 0x00F00021: return "PATCOPY";
            case 0x00FB0A09: return "PATPAINT";
            case 0x005A0049: return "PATINVERT";
            case 0x00550009: return "DSTINVERT";
            case 0x00000042: return "BLACKNESS";
            case 0x00FF0062: return "WHITENESS";
            default: return String.format("0x%08X", rop3);
        }
    }

    /**
     * Combines the source image into the destination with a ternary raster operation, bit by bit (RasterDrawer's masked
     * bitmap records: 0x00440328 SRCERASE, 0x00660046 SRCINVERT, 0x008800C6 SRCAND, 0x00BB0226 MERGEPAINT, 0x00EE0086
     * SRCPAINT). Bits 16..23 of the code are the operation's truth table, indexed by pattern << 2 | source << 1 |
     * destination; no brush takes part, so the pattern bits are 0. The colour channels are combined; a pixel's alpha
     * is taken as the larger of the two (a choice no file shows: either image covers it). Both images have the same size.
     */
    public static void applyRasterOp(ImageSource source, ImageSource destination, int rop3) {
        PixelBuffer src = new PixelBuffer(source.bitmap);
        PixelBuffer dst = new PixelBuffer(destination.bitmap);
        int table = (rop3 >>> 16) & 0xFF;
        for (int i = 0; i < dst.pixels.length; i++) {
            int s = src.pixels[i];
            int d = dst.pixels[i];
            int rgb = 0;
            for (int bit = 0; bit < 24; bit++) {
                int index = ((s >>> bit) & 1) << 1 | ((d >>> bit) & 1);
                rgb |= ((table >>> index) & 1) << bit;
            }
            dst.pixels[i] = Math.max(s >>> 24, d >>> 24) << 24 | rgb;
        }
        dst.release();
    }

    /**
     * The metafile polygon fill mode (set by WmfSetPolyFillMode: 1 alternate, 2 winding) as the winding-rule index of
     * a path: 0 even-odd, 1 non-zero (winding), as RendererState and SvgPathWriter read a fill rule. Any other mode is taken as alternate,
     * the metafile default.
     */
    public static int fillModeToIndex(int fillMode) {
        return fillMode == 2 ? 1 : 0;
    }

    // Stand-in: the character groups of the line wrapper are not given here.
    public static int charGroupOf(char c) {
        return 0;
    }

    // Stand-in: the image file format names are not given here.
    public static String fileFormatName(int format) {
        return null;
    }

    // Stand-in: the comparison the metafile player needs is not given here.
    public static boolean isLeftOfBounds(Color2 first, Color2 second) {
        return false;
    }

    // Stand-in: the font slot test is not given here.
    public static boolean matchesSlot(char c, FontInfo font) {
        return false;
    }

    // Stand-in: the name list update is done elsewhere.
    public static void update(String[] names, String name, int count) {
    }
}
