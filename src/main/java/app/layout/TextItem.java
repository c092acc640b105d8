package app.layout;

/**
 * A DrawingML field run (a:fld): its id, its field type (a chart data label's CELLRANGE, SERIESNAME,
 * CATEGORYNAME, XVALUE, VALUE, BUBBLESIZE, PERCENTAGE, as SeriesCollection adds them and DataLabel
 * looks them up in LabelConfig.LABEL_TYPES) and its current text (a:t), which DataLabel overwrites.
 */
public final class TextItem extends ContentItem implements Cloneable {
    public String id;
    public String type;
    public String text;

    public TextItem() {
    }

    public TextItem(String type, String text) {
        this.type = type;
        this.text = text;
    }

    public String getType() {
        return this.type;
    }

    @Override
    public Object duplicate() {
        return copy();
    }

    @Override
    public ContentItem copy() {
        try {
            return (TextItem) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
