/*
 * Holds fallback style values as one shared store. The constructor fills fixed ids with defaults,
 * including fresh border and shading objects, and stores an explicit null under 0x14.
 */
package app.layout;

public final class DefaultSettings extends StyleStore {
    public static DefaultSettings INSTANCE = new DefaultSettings();

    public DefaultSettings() {
        put(0x00, 0);
        put(0x01, 0);
        put(0x02, 914400);
        put(0x03, true);
        put(0x04, 3);
        put(0x05, false);
        put(0x06, 0);
        put(0x07, false);
        put(0x08, 0);
        put(0x09, 0);
        put(0x0A, false);
        put(0x0C, new DefaultBorders());
        put(0x0D, new DefaultShading());
        put(0x0E, new DefaultShading());
        put(0x14, null);
    }
}
