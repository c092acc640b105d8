package app.layout;

/** A strikeout line of a part (PartView.getStrikeouts): drawn from (x, y) down to (x, y + length). */
public final class RectInfo {
    public float x;
    public float y;
    public float length;
}
