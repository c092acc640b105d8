package app.codec;

// Stand-in: reads a pattern source's whole stream into memory (HalftonePattern); the source gives no stream to read here (neutral results: null).
public final class StreamUtils {
    private StreamUtils() {
    }

    public static byte[] toByteArray(ByteSource source) {
        return null;
    }
}
