package app.layout;

/** The marker layout of a chart style part: the marker symbol's name and its size. */
public final class ChartSymbol {
    public String symbol;
    public int size;
}
