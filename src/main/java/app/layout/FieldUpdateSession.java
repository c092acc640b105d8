package app.layout;

import app.layout.core.PointList;
import java.util.ArrayList;

/**
 * The state of one run of field updates (TocField gets it from its field): the update handlers
 * it runs with (TocField picks the PageNumberTracker among them), the bookmark names the updated
 * fields refer to, and the tasks registered to run at a given order (a range update task at the
 * session's current order, a range finish task at order 3).
 */
public class FieldUpdateSession {
    /** The order a task registered now runs at. */
    public int order;
    public PointList<UpdateHandler> handlers = new PointList<>();
    public PointList<String> bookmarkNames = new PointList<>();
    /** The registered tasks and, at the same index, the order each runs at. */
    public ArrayList<Object> tasks = new ArrayList<>();
    public ArrayList<Integer> taskOrders = new ArrayList<>();
    /** The node whose bookmarks findBookmark searches (the document being updated). */
    public DocumentNode root;

    public void register(Object task, int order) {
        this.tasks.add(task);
        this.taskOrders.add(order);
    }

    /** The bookmark of that name under root (as BookmarkLookup finds it); null when there is none. */
    public BookmarkRange findBookmark(String name) {
        return this.root == null ? null : new BookmarkLookup(this.root).find(name);
    }
}
