package app.layout;

/**
 * The box-and-whisker figures of one category: whisker ends (minimum, maximum: the extreme values
 * inside the fences), quartiles, mean, how many values lie below and above the fences, and the
 * category's values in ascending order.
 */
public final class BoxPlotSummary {
    public final String label;
    public final double minimum;
    public final double firstQuartile;
    public final double median;
    public final double thirdQuartile;
    public final double maximum;
    public final double mean;
    public final int lowOutlierCount;
    public final int highOutlierCount;
    public final double[] values;

    public BoxPlotSummary(String label, double minimum, double firstQuartile, double median, double thirdQuartile,
            double maximum, double mean, int lowOutlierCount, int highOutlierCount, double[] values) {
        this.label = label;
        this.minimum = minimum;
        this.firstQuartile = firstQuartile;
        this.median = median;
        this.thirdQuartile = thirdQuartile;
        this.maximum = maximum;
        this.mean = mean;
        this.lowOutlierCount = lowOutlierCount;
        this.highOutlierCount = highOutlierCount;
        this.values = values;
    }
}
