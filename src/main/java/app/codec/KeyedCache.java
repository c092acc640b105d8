package app.codec;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * A cache of values under keys made from content (HtmlRenderer keeps the saved path of each SVG
 * by its bytes, so the same drawing is saved once): entries holds them, createKey makes the key of
 * a byte array and a qualifier, equal for equal contents.
 */
public final class KeyedCache {
    public final Map<Object, Object> entries = new HashMap<>();

    public Object createKey(byte[] data, Object qualifier) {
        return Arrays.asList(data == null ? null : ByteBuffer.wrap(data.clone()), qualifier);
    }
}
