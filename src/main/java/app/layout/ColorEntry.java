package app.layout;

/** One variation of a chart colour style (cs:variation): the colour change it applies. */
public final class ColorEntry {
    public Point color;
}
