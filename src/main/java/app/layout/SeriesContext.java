package app.layout;

/** The context a series factory is made with (RangeSeriesFactory). No file uses a member of it yet; its members come when the files that use them land. */
public class SeriesContext {
}
