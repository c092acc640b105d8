package app.layout;

/**
 * A title of a chart part; text is null when the title shows its default text.
 */
public class TitleElement implements Cloneable {
    public TextBlock text;
    /** The title's text properties (c:txPr), whose body properties the axis's default style is parent to. */
    public ChartTextProperties format;

    /** The title's text properties, made empty on first use (AxisReader.applyDefaults). */
    public final ChartTextProperties getFormat() {
        if (this.format == null) {
            this.format = new ChartTextProperties();
        }
        return this.format;
    }

    /** A copy that shares no text with this title. */
    public TitleElement deepClone() {
        TitleElement copy;
        try {
            copy = (TitleElement) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        if (this.text != null) {
            copy.text = this.text.copy();
        }
        if (this.format != null) {
            copy.format = this.format.copy();
        }
        return copy;
    }

    /** The chart space the title belongs to (ShapeConverter reads its node's items). */
    public ChartSpace chartSpace;
}
