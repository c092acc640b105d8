/*
 * Caches canonical strings from String.intern in an insertion-ordered map. Once more than 660
 * entries are held, the oldest inserted entry is evicted.
 */
package app.codec;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Bounded cache of interned strings.
 */
public final class NodeKind extends LinkedHashMap<String, String> {
    public static final NodeKind INSTANCE = new NodeKind();

    public NodeKind() {
        super(64, 0.6666F, false);
    }

    public final String intern(String text) {
        String interned;
        synchronized (this) {
            interned = get(text);
        }
        // Lookup and insert lock separately, so two threads may intern the same text at once.
        // String.intern returns one instance, so the second put stores the same pair again.
        if (interned == null) {
            interned = text.intern();
            synchronized (this) {
                put(interned, interned);
            }
        }
        return interned;
    }

    @Override
    public final boolean removeEldestEntry(Map.Entry<String, String> entry) {
        return size() > 660;
    }
}
