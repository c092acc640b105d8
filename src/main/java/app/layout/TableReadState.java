// Result type of ReadContext.tableState, written from its callers: ContentParser:338/812 read its tracker (TableTracker) to begin and end a nested table.
package app.layout;

/** The table state of a WordML read: the tracker of the tables open (ContentParser begins and ends nested tables on it). */
public class TableReadState {
    public final TableTracker tracker = new TableTracker();
}
