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

    /**
     * An entry of the metrics by a flag and a level (RunLayoutNode.appendRuns asks (true, 9) for runs put before
     * the text and (true, 1) for runs after it); its value is the script the label texts are shaped under.
     */
    // Stand-in: no file shows what the metrics hold by level; the entry gives script 0, as TextLineWrapper's own token has.
    public Entry lookup(boolean flag, int level) {
        return new Entry();
    }

    /** A value looked up in the metrics (RunLayoutNode reads getValue). */
    public static final class Entry {
        public int value;

        public int getValue() {
            return this.value;
        }
    }
}
