package app.layout;

/** The label and tab measures of a text box or run layout: the spacings at the left and right side, the label texts and the font format. */
public class TextMetrics {
    /** The spacing at the left side (TextBoxMetrics reads it for left-to-right text), or null. */
    public SpacingSpec leftSpacing;
    /** The spacing at the right side (TextBoxMetrics reads it for right-to-left text), or null. */
    public SpacingSpec rightSpacing;
    /** The label texts (RunLayoutNode uses them when the runs are appended after the text). */
    public String[] labels;
    /** The alternative label texts (RunLayoutNode uses them when the runs are prepended). */
    public String[] altLabels;
    public FontFormat format;

    public FontFormat getFormat() {
        return this.format;
    }
}
