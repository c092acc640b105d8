package app.layout;

/**
 * The context a series factory is made with (RangeSeriesFactory). It is a box spec too: ShapeLayoutBuilder hands the
 * one ShapeMetrics it fills to BoxFactory or to RangeSeriesFactory by the shape's 3-D kind.
 */
public class SeriesContext extends BoxSpec {
}
