// Stand-in: a save-options kind (a SaveOptionsBase) that carries options with a resolution, written from its one caller (LabelUtil.writeToBytes hands data.options.resolution to ImageSaveOptions.setResolution); no file shows its save format, so it stays abstract. Not the app.codec ChartData (a cache-key marker).
package app.layout;

public abstract class ChartData extends SaveOptionsBase {
    public Options options;

    /** The options it carries: the resolution. */
    public static class Options {
        public float resolution;
    }
}
