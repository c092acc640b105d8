package app.layout;

import app.codec.NameTree;

/**
 * The label of an axis's display units: its own text (label) wins over the text built from the
 * unit; extensions are kept as read.
 */
public class TitleFormat extends TitleElement {
    public ChartTitleOwner owner;
    public TextBlock label;
    public NameTree<ExtensionEntry> extensions;
    /** The label's line format (its c:spPr), read as an axis's (Axis2.getChartAxis). */
    public LabelStyle lineStyle;
    /**
     * The label's manual layout (its c:layout), as AxisReader reads it: ChartReaders.readRichText reads a layout
     * (the legend's override and the plot area's layout are ManualLayouts read by it).
     */
    public ManualLayout richText;

    public TitleFormat(ChartTitleOwner owner) {
        this.owner = owner;
    }

    /** The label's line format, made empty on first use. */
    public final LabelStyle getTextProps() {
        if (this.lineStyle == null) {
            this.lineStyle = new LabelStyle();
        }
        return this.lineStyle;
    }

    /**
     * The label's text properties (its c:txPr, read as an axis's, Axis2.getChart): the title's (getFormat), whose
     * body properties AxisReader.applyDefaults parents with the axis's default style.
     */
    public final ChartTextProperties getShapeProps() {
        return getFormat();
    }

    public TitleFormat copy() {
        TitleFormat copy = (TitleFormat) deepClone();
        if (this.label != null) {
            copy.label = this.label.copy();
        }
        if (this.lineStyle != null) {
            copy.lineStyle = this.lineStyle.duplicate();
        }
        if (this.richText != null) {
            copy.richText = this.richText.copy();
        }
        if (this.extensions != null) {
            copy.extensions = EntryHolder.copyEntries(this.extensions);
        }
        return copy;
    }
}
