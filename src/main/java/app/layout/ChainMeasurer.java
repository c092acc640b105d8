package app.layout;

/**
 * Measures a table (ChainWidget) for its column widths: holds the table's grid (LineBoxBuilder),
 * built from the table's rows and cells when the measurer is made.
 */
public final class ChainMeasurer {
    public final ChainWidget chain;
    public final LineBoxBuilder builder;

    public ChainMeasurer(ChainWidget chain) {
        this.chain = chain;
        this.builder = new LineBoxBuilder(chain);
    }
}
