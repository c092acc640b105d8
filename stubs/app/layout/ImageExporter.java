package app.layout;

/**
 * Stand-in for the picture-bullet image exporter, part of the HTML writer behind ListItemRenderer (the document-to-HTML export engine,
 * which outgrows all its callers). Only the members ListItemRenderer calls, with plain bodies: it writes nothing
 * and gives neutral results (null, 0, false).
 */
public class ImageExporter {
    public Settings settings;
    public SettingsFactory settingsFactory = new SettingsFactory();
    public Writer writer = new Writer();

    /** Export settings. */
    public static class Settings {
        public boolean enabled;
        public float scale;
    }

    public static class SettingsFactory {
        public Settings create() {
            return new Settings();
        }
    }

    public static class Writer {
        public ExportedImage export(Shape picture, Settings settings) {
            return null;
        }
    }
}
