// Result type of a section's property 2380 as the engine's LabelUtil reads it (a list of columns: getCount(), get(i).getWidth()), written from its callers; the app.layout ColumnList is a section's attribute map, another thing.
package app.layout.engine;

import java.util.ArrayList;

public class ColumnList {
    private final ArrayList<Column> columns = new ArrayList<>();

    public int getCount() {
        return this.columns.size();
    }

    public Column get(int index) {
        return this.columns.get(index);
    }

    /** One column: its width. */
    public static class Column {
        private double width;

        public double getWidth() {
            return this.width;
        }
    }
}
