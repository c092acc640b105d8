package app.layout;

import app.codec.DocumentSource;

/**
 * Stand-in for one row of the chart data table (LabelLayout's header and value rows). Written for real
 * it lays out and draws its cells' text, a part of the whole table renderer LabelLayout stands in
 * for, so it has only the members AxisLabelLayout uses, with neutral results: layout keeps the height
 * at zero and the row's shape is empty.
 */
public class LabelRow {
    public LabelLayout layout;
    public int index;
    public float height;

    public LabelRow(LabelLayout layout, Object series, Object key, int index, boolean header) {
        this.layout = layout;
        this.index = index;
    }

    public void layout(float columnWidth, DataCell[] cells, int alignment) {
    }

    public DocumentSource createShape(float columnWidth, float width) {
        return new DocumentSource();
    }
}
