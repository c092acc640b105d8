package app.layout;

/**
 * A built-in chart style as a ChartRenderer holds it (RuleSet, StyleSet and ColorTableLookup build them for the
 * style numbers 1 to 48): the line, fill and effect references its series are drawn with. The renderer cycles the
 * references' colours and modifiers by series index, takes the marker from the fill reference's theme index and the
 * effects from the effect reference's (ChartRenderer.getColor, getSeriesShape, getTexture, getViewport).
 */
public final class TextStyle {
    /** The line reference: its colours and the modifiers lineModifier cycles. */
    public ChartStyleLineRef lineRef;
    /** The fill reference: theme index, colours, the modifiers fillModifier cycles, and the marker size. */
    public StyleInfo fillRef;
    /** The effect reference: the theme effect style index. */
    public StyleIndex effectRef;
    /** The start and end margins a layout node's props give (EdgeSpans keeps each measured width at least these); no file sets them. */
    public int startMargin;
    public int endMargin;

    /** A style with a line reference only (DefaultStyles' style 1). */
    public TextStyle(ChartStyleLineRef lineRef) {
        this(lineRef, null, null);
    }

    public TextStyle(ChartStyleLineRef lineRef, StyleInfo fillRef, StyleIndex effectRef) {
        this.lineRef = lineRef;
        this.fillRef = fillRef;
        this.effectRef = effectRef;
    }
}
