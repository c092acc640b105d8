package app.codec;

public class BitArrays {
    public static Object appendFormat(java.lang.StringBuilder p0, java.lang.String p1, java.lang.Object[] p2) { return null; }
    public static Object appendFormat(java.lang.StringBuilder p0, java.lang.String p1, java.lang.String p2) { return null; }
    public static Object appendFormat(java.lang.StringBuilder p0, java.lang.String p1, java.lang.String p2, int p3) { return null; }
    public static Object appendRepeated(java.lang.StringBuilder p0, char p1, int p2) { return null; }
    public static boolean areEqual(app.codec.Color2 p0, app.codec.Color2 p1) { return java.util.Objects.equals(p0, p1); }
    public static Object arrayCopy(java.lang.String[] p0, int p1, java.lang.String[] p2, int p3, int p4) { return null; }
    public static boolean arrayEquals(byte[] p0, byte[] p1) { return false; }
    public static boolean bothNotNull(app.layout.ElementContext p0, app.layout.ElementContext p1) { return false; }
    public static boolean bothNull(java.lang.String p0, java.lang.String p1) { return false; }
    public static Object byteSwapLong(long p0) { return null; }
    public static Object charGroupOf(char p0) { return null; }
    public static boolean checkNonNegative(int p0, java.lang.String p1) { return false; }
    public static boolean checkNotNull(java.lang.String p0, java.lang.String p1) { return false; }
    public static boolean checkPositive(int p0, java.lang.String p1) { return false; }
    public static boolean checkRange(int p0, int p1, int p2, java.lang.String p3) { return false; }
    public static Object clampValue(double p0, int p1, int p2, int p3, int p4, boolean p5, java.lang.String p6) { return null; }
    public static Object clearIntRange(java.lang.Object p0, java.lang.Object p1, int p2) { return null; }
    public static byte[] cloneBytes(byte[] p0) { return null; }
    public static int compare(double p0, double p1) { return 0; }
    public static int compareInts(int p0, int p1) { return 0; }
    public static byte[] compressWithLevel(int p0, byte[] p1, int p2) { return null; }
    public static Object copy(float[] p0, int p1, float[] p2, int p3, int p4) { return null; }
    public static Object copyArrayGeneric(long[] p0, int p1, long[] p2, int p3, int p4) { return null; }
    public static Object copyArrayGeneric(int[] p0, int p1, int[] p2, int p3, int p4) { return null; }
    public static Object copyArrayGeneric(char[] p0, int p1, char[] p2, int p3, int p4) { return null; }
    public static Object copyArrayGeneric(byte[] p0, int p1, byte[] p2, int p3, int p4) { return null; }
    public static Object copyStream(java.io.InputStream p0, app.codec.OutputSink p1) { return null; }
    public static Object copyTo(app.codec.OutputSink p0, java.util.zip.ZipOutputStream p1) { return null; }
    public static Object copyTo(app.codec.ByteAccumulator p0, java.io.OutputStream p1) { return null; }
    public static Object createAlphaMatrix(int p0) { return null; }
    public static boolean equal(app.layout.RotationSpec p0, app.layout.RotationSpec p1) { return java.util.Objects.equals(p0, p1); }
    public static boolean equalsNullSafe(app.layout.LengthOrPercent p0, app.layout.LengthOrPercent p1) { return java.util.Objects.equals(p0, p1); }
    public static boolean equalsNullSafe(java.lang.String p0, java.lang.String p1) { return java.util.Objects.equals(p0, p1); }
    public static boolean equalsNullSafe(app.codec.Color2 p0, app.codec.Color2 p1) { return java.util.Objects.equals(p0, p1); }
    public static boolean equalsNullSafe(app.layout.Point p0, app.layout.Point p1) { return java.util.Objects.equals(p0, p1); }
    public static boolean equalsNullSafe(app.layout.RotationSpec p0, app.layout.RotationSpec p1) { return java.util.Objects.equals(p0, p1); }
    public static boolean equalsNullSafe(app.layout.Renderer p0, app.layout.Renderer p1) { return java.util.Objects.equals(p0, p1); }
    public static Object fileFormatName(int p0) { return null; }
    public static boolean getBooleanProperty(java.lang.String p0) { return false; }
    public static Object getIfPresent(java.util.HashMap<app.codec.Shape2,byte[]> p0, app.codec.Shape2 p1) { return null; }
    public static Object getIfPresent(java.util.HashMap<java.lang.String,app.layout.StyleProperty> p0, java.lang.String p1) { return null; }
    public static Object getOrDefault(java.util.HashMap<java.lang.String,java.lang.Integer> p0, java.lang.String p1, int p2) { return null; }
    public static Object getOrNull(java.util.Map p0, java.lang.String p1) { return null; }
    public static boolean hasPendingState(app.codec.Flag p0) { return false; }
    public static int hashBytes(byte[] p0) { return 0; }
    public static Object identityMatrix() { return null; }
    public static Object insertRepeated(java.lang.StringBuilder p0, int p1, java.lang.String p2, int p3) { return null; }
    public static boolean isBidiControl(char p0) { return false; }
    public static boolean isExistingFile(java.lang.String p0) { return false; }
    public static boolean isPresentAndNonZero(java.lang.Object p0) { return false; }
    public static boolean isPunctuationChar(char p0) { return false; }
    public static boolean isSameRef(java.lang.String p0, java.lang.String p1) { return p0 == p1; }
    public static boolean isSpecialChar(char p0) { return false; }
    public static boolean isSplitChar(char p0, java.lang.Object p1) { return false; }
    public static boolean isWhitespace(char p0) { return false; }
    public static boolean matchesSlot(char p0, app.codec.GlyphBox p1) { return false; }
    public static int readIntBigEndian(byte[] bytes, int offset) {
        return (bytes[offset] & 0xFF) << 24 | (bytes[offset + 1] & 0xFF) << 16
                | (bytes[offset + 2] & 0xFF) << 8 | bytes[offset + 3] & 0xFF;
    }
    public static Object requireNonEmpty(java.lang.String p0, java.lang.String p1) { return null; }
    public static Object reverseChars(char[] p0, int p1) { return null; }
    public static Object rotatesInVertical(char p0) { return null; }
    public static Object setOrClearBits(int p0, int p1, boolean p2) { return null; }
    public static Object update(java.lang.String[] p0, java.lang.String p1, int p2) { return null; }
    public Object appendFormat(java.lang.StringBuilder p0, java.lang.String p1, int p2, int p3) { return null; }
    public Object appendFormat(java.lang.StringBuilder p0, java.lang.String p1, int p2, int p3, int p4) { return null; }
    public Object appendFormat(java.lang.StringBuilder p0, java.lang.String p1, int p2, int p3, int p4, int p5) { return null; }
    public boolean areEqual(app.layout.RotationSpec p0, app.layout.RotationSpec p1) { return java.util.Objects.equals(p0, p1); }
    public boolean areEqual(java.lang.String p0, java.lang.String p1) { return java.util.Objects.equals(p0, p1); }
    public Object createTextStyle(java.lang.String p0) { return null; }
    public boolean equalsNullSafe(double p0, double p1) { return Math.abs(p0 - p1) < 1e-6; }
    public Object getValueForName(app.codec.OrderedCounter p0, java.lang.String p1) { return null; }
    public boolean isCombining(char p0) { return false; }
    public boolean isFarEastChar(char p0) { return false; }
    public boolean isFullWidth(char p0) { return false; }
    public boolean isLatinLetter(char p0) { return false; }
    public boolean isLeftOfBounds(app.codec.Color2 p0, app.codec.Color2 p1) { return false; }
    public int mirrorChar(char p0) { return 0; }
    public Object newTextFormat(java.lang.String p0) { return null; }
    public Object rop3Name(int p0) { return null; }

    /** Writes value big-endian into the 8 bytes at offset. */
    public static void writeLong(long value, byte[] out, int offset) {
        for (int i = 7; i >= 0; i--) {
            out[offset + i] = (byte) value;
            value >>>= 8;
        }
    }
}
