package app.codec;

/**
 * Stand-in for the engine type BitmapCodec (issue 4): the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class BitmapCodec {
    public static java.lang.Object lock;
    public static byte[] addHeader(byte[] p0, java.lang.Object p1) { return null; }
    public static long decode(byte[] p0) { return 0; }
    public static int detectFormat(byte[] p0) { return 0; }
    public static int detectKind(byte[] p0) { return 0; }
    public static int detectStreamFormat(app.codec.OutputSink p0) { return 0; }
    public static Object detectType(byte[] p0) { return null; }
    public static byte[] emptyBytes() { return new byte[0]; }
    public static byte[] emptyData() { return null; }
    public static byte[] emptyImage() { return null; }
    public static byte[] getErrorImage() { return null; }
    public static Object getInfo(byte[] p0) { return null; }
    public static Object getPayload(byte[] p0) { return null; }
    public static byte[] getPlaceholderImage() { return null; }
    public static byte[] getQuickLookImage(app.codec.BinaryInput p0, int p1) { return null; }
    public static boolean isPictWithHeader(byte[] p0) { return false; }
    public static boolean isQuickLookFileFormatSupported(byte[] p0) { return false; }
    public static boolean isSupported(int p0) { return false; }
    public static boolean isVectorFormat(int p0) { return false; }
    public static boolean needsHeader(byte[] p0) { return false; }
    public static boolean needsRewrite(byte[] p0) { return false; }
    public static app.codec.FaxParams readHeader(byte[] p0) { return null; }
    public static app.codec.FaxParams readInfo(byte[] p0) { return null; }
    public static app.codec.FaxParams readParams(app.codec.OutputSink p0, int p1) { return null; }
    public static app.codec.FaxParams readSize(java.lang.Object p0, int p1) { return null; }
    public static Object requiresConversion(int p0) { return null; }
}
