package app.layout;

import java.util.ArrayList;
import java.util.List;

/** The series of a chart's layout (PageRenderer gives each series reference the diagram's model). */
public final class ChartSeriesList {
    public List<ChartSeriesEntry> items = new ArrayList<>();

    public List<ChartSeriesEntry> getItems() {
        return this.items;
    }
}
