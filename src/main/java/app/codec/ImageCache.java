package app.codec;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The image XObjects a PDF document has written, by image bytes and format (BrushWriter.drawImage
 * reuses the XObject of an image drawn before, so the document holds one copy).
 */
public final class ImageCache {
    public final Map<Object, Object> entries = new HashMap<>();

    /** The key of an image: its bytes (by content) and its format. */
    public Object keyFor(byte[] data, ImageFormat format) {
        return Arrays.asList(new ByteKey(data), format);
    }
}
