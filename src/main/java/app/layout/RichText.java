package app.layout;

/**
 * Stand-in: the rich text of a chart data label's text body, as LabelUtil.computeTickPoints reads it (the font size
 * its paragraph properties give, in points, where one is specified; else it measures the label's run font). No file
 * builds one or shows its parts, so it has no paragraph properties and the caller measures the font height. The
 * nested types hold only what the caller reads.
 */
public class RichText {
    // Stand-in: no file shows the paragraph properties of a label's rich text, so there are none.
    public Properties getParagraphProperties() {
        return null;
    }

    /** Paragraph properties: their size property. */
    public interface Properties {
        Size getSizeProperty();
    }

    /** A size property: whether a size is specified, and its measure. */
    public abstract static class Size {
        public boolean isSpecified;

        public abstract Measure getMeasure();
    }

    /** A measure read in points. */
    public interface Measure {
        Double toPoints();
    }
}
