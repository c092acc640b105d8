package app.layout;

/** An item ChartWriter sorts by value or by index (ChartWriter.byValue, byIndex). No file uses a member of it yet; its members come when the files that use them land. */
public class SortItem {
}
