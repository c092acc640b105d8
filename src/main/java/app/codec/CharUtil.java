package app.codec;

public class CharUtil {
    public static Object codePointAt(java.lang.String p0, int p1) { return null; }
    public static Object codePointToString(int p0) { return null; }
    public static Object copy(app.codec.OutputSink p0, app.codec.OutputSink p1) { return null; }
    public static Object fromCodePoint(int p0) { return null; }
    public static boolean hasRemaining(app.codec.BinaryInput p0, int p1) { return false; }
    public static boolean isMissing(char p0) { return false; }
    public static boolean matchesMarker(app.codec.BinaryInput p0, int p1) { return false; }
    public static Object pageModeName(int p0) { return null; }
    public static byte[] readAll(app.codec.OutputSink p0) { return null; }
    public static Object skip(app.codec.BinaryInput p0, int p1) { return null; }
    public static byte[] toByteArray(app.codec.OutputSink p0) { return null; }
    public static byte[] toBytes(app.codec.ByteAccumulator p0) { return null; }
    public static java.lang.String toChars(int p0) { return null; }
    public static java.lang.String toHexColor(Object p0) { return null; }
    public Object copyBytes(java.lang.Object p0, app.codec.ByteAccumulator p1) { return null; }
}
