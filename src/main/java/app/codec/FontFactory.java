package app.codec;

/**
 * Hands out fonts by face name, size in points and style bits; a face it lacks may come back as a
 * substitute under another name.
 */
public interface FontFactory {
    FontMetricsCache getFont(String name, float size, int style);
}
