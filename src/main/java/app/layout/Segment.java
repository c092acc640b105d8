package app.layout;

/**
 * A run of text TextLineWrapper has cut: its kind, text and style level, the marker and alias it
 * resolved for it, and its small-caps, right-to-left, forced and starts-with-a-letter flags.
 */
public final class Segment {
    public int kind;
    public String text;
    public int level;
    public String marker;
    public String alias;
    public boolean smallCaps;
    public boolean rightToLeft;
    public boolean forced;
    public boolean startsWithLetter;

    public Segment(int kind, String text, int level, String marker, String alias, boolean smallCaps,
            boolean rightToLeft, boolean forced, boolean startsWithLetter) {
        this.kind = kind;
        this.text = text;
        this.level = level;
        this.marker = marker;
        this.alias = alias;
        this.smallCaps = smallCaps;
        this.rightToLeft = rightToLeft;
        this.forced = forced;
        this.startsWithLetter = startsWithLetter;
    }
}
