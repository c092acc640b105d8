// Stand-in: ChartWriter's order of sort items by index (ChartWriter.byIndex); SortItem has no index member yet, so it orders nothing here (neutral results: compare gives 0, the order is kept).
package app.layout;

import java.util.Comparator;

/** Orders the sort items ChartWriter emits by their index. */
public final class IndexComparator implements Comparator<SortItem> {
    @Override
    public int compare(SortItem a, SortItem b) {
        return 0;
    }
}
