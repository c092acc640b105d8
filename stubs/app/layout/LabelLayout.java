package app.layout;

import app.codec.DocumentSource;
import app.codec.Rectangle;
import java.util.ArrayList;

/**
 * Stand-in for the chart data table's layout (c:dTable under the plot area; AxisLabelLayout builds it
 * in layoutAxis and draws it in createLayoutShape): its columns, its header and value rows and their
 * borders. Written for real it is a whole table renderer (cell text, keys, borders of every kind) and
 * would outgrow its callers, so it has only the members they use, with neutral results: no fields, no
 * rows, zero sizes, and borders that draw nothing.
 */
public class LabelLayout {
    public float width;
    public Rectangle insets = new Rectangle(0f, 0f, 0f, 0f);
    public int spacing;
    public float headerHeight;
    public float totalHeight;
    public ArrayList<LabelRow> headerRows = new ArrayList<LabelRow>();
    public ArrayList<LabelRow> rows = new ArrayList<LabelRow>();
    public ChartTextProperties format;

    public LabelLayout(DataTableSettings table, Axis2 axis, LayoutState layoutState, Rectangle plotBounds, boolean reversed) {
        this.format = table.getTextStyle();
    }

    /** The width of the first (series name) column. */
    public float computeColumnWidth(float left, float right) {
        return 0f;
    }

    /** The column heads (categories). */
    public DataCell[] getFields() {
        return new DataCell[0];
    }

    public void drawRowBorders(float columnWidth, float rowHeight, int rowIndex, DocumentSource target) {
    }

    public void drawCellBorders(Rectangle cell, int rowIndex, int columnIndex, int columnCount, DocumentSource target) {
    }
}
