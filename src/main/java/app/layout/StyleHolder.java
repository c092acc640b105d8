package app.layout;

/** A diagram layout item whose options are held in a style store by option number (LabelUtil.writeChartOption reads options 0 to 8 from it). */
public abstract class StyleHolder extends Drawable {
    public StyleMap store = new StyleStore();
}
