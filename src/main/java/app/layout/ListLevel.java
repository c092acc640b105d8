package app.layout;

/**
 * One open list of the HTML list writer (ListItemRenderer.itemStack, pushed by beginItem and popped
 * by popItem): the marker of the list it belongs to, its level number, how many li items it has
 * written so far (endItem closes one only after the first), and the CSS counter name beginItem
 * gives a multi-level numbering; any other list keeps the empty name.
 */
public final class ListLevel {
    public ListItemMarker marker;
    public int level;
    public int itemCount;
    public String counterName = "";

    public ListLevel(ListItemMarker marker, int level) {
        this.marker = marker;
        this.level = level;
    }
}
