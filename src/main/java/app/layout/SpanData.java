package app.layout;

/**
 * The span data of a section (Section.data) as LabelUtil.computeShapeBounds reads it: the spec (a
 * ChartProperties), the section that owns the data, and the settings telling whether the header and
 * footer are enabled.
 */
public class SpanData {
    public Object spec;
    public Section owner;
    public Settings settings = new Settings();

    /** Whether the header and footer take part in the bounds. */
    public static class Settings {
        public boolean headerEnabled;
        public boolean footerEnabled;
    }

    public Settings getSettings() {
        return settings;
    }
}
