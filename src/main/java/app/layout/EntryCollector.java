// Stand-in: collects a table of contents' entries from the document of an edit range (TocField); it collects nothing here (neutral results: no entries).
package app.layout;

import java.util.ArrayList;

public class EntryCollector {
    public EditRange range;
    public TocField field;
    public ArrayList<ChartDataSource> entries = new ArrayList<>();

    public EntryCollector(EditRange range, TocField field) {
        this.range = range;
        this.field = field;
    }

    public void collect() {
    }
}
