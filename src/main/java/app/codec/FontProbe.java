// Stand-in: the probe of the fonts a Unix-like system has installed; it probes nothing here (neutral results: isAvailable gives false, so FontManager drops it).
package app.codec;

/** FontManager makes one on Unix-like systems other than Android and keeps it only when available. */
public final class FontProbe {
    public boolean isAvailable() {
        return false;
    }
}
