package app.layout;

import app.codec.FontInfo;
import app.codec.FontMetricsCache;
import java.util.HashMap;
import java.util.Map;

/**
 * Where text styles get their fonts. A subclass resolves a requested face (resolveFont); getFont hands
 * out the metrics of a face at a size, built once per name, size, style bits, flags and underline and
 * then shared, all under lock.
 */
public abstract class FontSource {
    public final Object lock = new Object();
    private final Map<String, FontMetricsCache> fonts = new HashMap<>();

    protected FontSource(Object tracker) {
    }

    public abstract FontInfo resolveFont(String name, int bold, Font include, FontHost host);

    /** style: bit 1 bold, bit 2 italic; local: the face is embedded in the document. */
    public FontMetricsCache getFont(String name, float size, int style, int flags, boolean underline, boolean local) {
        String key = name + '|' + size + '|' + style + '|' + flags + '|' + underline + '|' + local;
        synchronized (lock) {
            return fonts.computeIfAbsent(key, k -> {
                FontInfo face = new FontInfo();
                face.name = name;
                face.styleFlags = style;
                return new FontMetricsCache(size, flags, face);
            });
        }
    }
}
