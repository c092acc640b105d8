package app.layout;

import java.util.ArrayList;
import java.util.List;

/** The OLE sink that collects the OpenDocument charts ShapeConverter hands it (addChart). */
public class ChartCollector implements SeriesMarker {
    public final List<ContainerShape> charts = new ArrayList<>();

    public void addChart(ContainerShape chart) {
        charts.add(chart);
    }
}
