package app.layout;

/**
 * The column builder RangeSeriesFactory.createColumnBuilder gives. No file uses a member of it
 * yet; ColumnBuilder has none.
 */
public final class DefaultColumnBuilder implements ColumnBuilder {
}
