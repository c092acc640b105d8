package app.layout;

/**
 * The reference of one series of a chart's layout: the shape model its properties read through
 * (PageRenderer makes every series of a diagram chart read its style from one model).
 */
public final class ChartSeriesRef {
    public ShapeModel properties = new ShapeModel();

    public ShapeModel getProperties() {
        return this.properties;
    }
}
