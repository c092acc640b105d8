package app.layout;

/**
 * A position next to a document node: the node and whether the position lies at its start. Bookmark ranges
 * resolve their two ends to such locations (LabelUtil.locateTextTarget, BookmarkRange.getLocation) and hand
 * node and side on to ReaderContext and RangeFormatter.
 */
public final class NodeLocation {
    public final DocumentNode node;
    public final boolean atStart;
    /** Further detail of the location; every caller passes null. */
    public final Object detail;
    public final Object extra;

    public NodeLocation(DocumentNode node, boolean atStart, Object detail, Object extra) {
        this.node = node;
        this.atStart = atStart;
        this.detail = detail;
        this.extra = extra;
    }
}
