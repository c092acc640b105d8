// Result type of TextFormat.getFont(), written from its caller MeasuredTextElement (reads the font's metrics to scale a
// measured width).
package app.layout;

public class RunFont {
    /** The font's metrics; no file sets them, so none. */
    public app.codec.TextMetrics metrics;
}
