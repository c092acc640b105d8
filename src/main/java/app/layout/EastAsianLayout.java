package app.layout;

/**
 * East Asian layout of a run (w:eastAsianLayout, key 780): its id, vertical text, vertical text
 * compressed to the line height, two lines combined in one and the brackets around them (1 round,
 * 2 square, 3 angle, 4 curly, 0 none).
 */
public final class EastAsianLayout {
    public int id;
    public boolean vertical;
    public boolean verticalCompress;
    public boolean combine;
    public int combineBrackets;
}
