package app.layout;

/**
 * Measures a table (ChainWidget) for its column widths: holds the table's grid (LineBoxBuilder),
 * built from the table's rows and cells when the measurer is made.
 */
public final class ChainMeasurer extends FrameMeasurer {
    public final ChainWidget chain;
    public final LineBoxBuilder builder;

    public ChainMeasurer(ChainWidget chain) {
        this.chain = chain;
        this.builder = new LineBoxBuilder(chain);
    }

    // Stand-in: resolving the grid's minimum column widths is the table layout's work; leaves the grid as built.
    public static void resolveMin(LineBoxBuilder builder) {
    }

    // Stand-in: resolving the grid's maximum column widths is the table layout's work; leaves the grid as built.
    public static void resolveMax(LineBoxBuilder builder) {
    }

    // Stand-in: resolving the grid's column sizes (preferredWidth, maxWidth) is the table layout's work; leaves the grid as built.
    public static void resolveSizes(LineBoxBuilder builder) {
    }
}
