package app.layout;

/**
 * The text properties of a chart element (axis labels, legend, data labels): the text body's
 * properties, such as the rotation of the text (key 8), and its paragraph.
 */
public class ChartTextProperties implements Cloneable {
    public PropertyContainer properties = new PropertyContainer();
    /** The paragraph the text properties carry (c:txPr's a:p), made empty on first use. */
    public TextParagraph paragraph;

    /** The text body's properties. */
    public final PropertyContainer getProperties() {
        return this.properties;
    }

    /** The text body's properties under the name AxisReader.applyDefaults reads them by. */
    public final PropertyContainer getPlot() {
        return getProperties();
    }

    /** The text properties' paragraph, whose paragraph properties a chart text's paragraphs start from. */
    public final TextParagraph getParagraphTemplate() {
        if (this.paragraph == null) {
            this.paragraph = new TextParagraph();
        }
        return this.paragraph;
    }

    /** The text's run properties: the default run properties of that paragraph (a:pPr's a:defRPr). */
    public final PropertySet2 getRunProperties() {
        return getParagraphTemplate().getProperties().getProperties();
    }

    // Stand-in: the text body's rich text (a data label's own font size, LabelUtil.computeTickPoints); no file reads a
    // chart's rich text into these properties, so none, and the caller measures the run properties instead.
    public RichText getRichText() {
        return null;
    }

    /** A copy whose properties can change without changing these. */
    public final ChartTextProperties copy() {
        ChartTextProperties result;
        try {
            result = (ChartTextProperties) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        result.properties = this.properties.copy();
        if (this.paragraph != null) {
            result.paragraph = this.paragraph.copy();
        }
        return result;
    }

    // Stand-in: the date settings Axis2.getDurationMinutes reads the base interval from (getChart() is key 31, these text properties); no file keeps them here, so a fresh empty one (0 ms).
    public DateSettings getDateSettings() {
        return new DateSettings();
    }

    // Stand-in: the text's row alignment (AxisLabelLayout hands it to LabelRow.layout) is not held here; 0.
    public int getAlignment() {
        return 0;
    }
}
