package app.codec;

/** The base of the metrics a FontMetricsCache builds for its font and size. */
public abstract class MetricsBase {
}
