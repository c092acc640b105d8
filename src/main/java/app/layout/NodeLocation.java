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

    /** A walker standing at this location (ParagraphIterator, NodeIterator start their walk from a range start). */
    public Scanner createScanner() {
        return new Scanner(this.node, this.atStart);
    }

    /** True when the walker stands at this location. */
    public boolean isAt(Scanner position) {
        return position.node == this.node && position.atStart == this.atStart;
    }

    /** True when this location comes before the other in document order (FieldResult.clear: a range's start before its end). */
    public boolean precedes(NodeLocation other) {
        Scanner position = this.createScanner();
        while (position.moveNext(null, true, true, true, false, false))
            if (other.isAt(position)) return true;
        return false;
    }
}
