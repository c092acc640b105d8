package app.layout;

/** The column builder a series factory makes (RangeSeriesFactory.createColumnBuilder gives a DefaultColumnBuilder). No file uses a member of it yet; its members come when the files that use them land. */
public interface ColumnBuilder {
}
