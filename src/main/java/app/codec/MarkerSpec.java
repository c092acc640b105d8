package app.codec;

/** The marker a series' options carry (RangeSeriesFactory.createOptions). No file uses a member of it yet; its members come when the files that use them land. */
public class MarkerSpec {
}
