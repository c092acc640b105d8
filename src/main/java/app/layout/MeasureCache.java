package app.layout;

// Stand-in: the column grid cache of a table's chain widget (ChainWidget builds the pending grid, lays the columns out from it and drops it); it builds no grid here (neutral results: build returns null, pending stays null, valid false).
public final class MeasureCache {
    public ColumnSet pending;
    public boolean valid;

    public ColumnSet build(ChainWidget widget) {
        return this.pending;
    }
}
