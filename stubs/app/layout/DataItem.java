package app.layout;

/**
 * Stand-in for the trendline engine type DataItem: one trendline of a series (Series.items), with the members
 * FlowLayout, TrendlineRenderer and TrendlineLabelLayout use. The real type fits the series' points to the
 * trendline's curve (resolve fills target, the fitted range FlowLayout registers on the value axis; getPoints is
 * the fitted curve, the moving average's points for type 3) and reads its type and line style from the chart
 * part; no file gives that fitting or the keys of the type and style, and no reader makes trendlines yet. So here
 * a trendline is never active or enabled and holds no points. Its properties keep what the callers read under
 * their keys: 5 the trendline's own name, 7 the moving-average period.
 */
public class DataItem implements Cloneable {
    /** The series the trendline belongs to (Series.copy re-points a copy at the new series). */
    public Series series;
    public PropertyMap properties = new PropertyMap();
    /** The fitted range; resolve makes it. */
    public DataRange target;

    public boolean isActive() { return false; }
    public boolean isEnabled() { return false; }
    /** 0 exponential, 1 linear, 2 logarithmic, 3 moving average, 4 polynomial, 5 power (TrendlineLabelLayout). */
    public int getTrendlineType() { return 0; }
    public LabelStyle getLabelStyle() { return null; }
    public app.codec.PointList getPoints() { return new app.codec.PointList(); }
    /** The range the trendline is fitted along (registered on the category axis). */
    public DataRange getSource() { return null; }
    /** The categories the fitted x positions are read against (TrendlineRenderer.computeValues). */
    public DataRange getCategoryData() { return null; }
    public void resolve() { }

    public DataItem copy() {
        try {
            DataItem c = (DataItem) super.clone();
            c.properties = properties.copy();
            return c;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
