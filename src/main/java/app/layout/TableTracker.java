package app.layout;

/**
 * Which table a reader is in while tables nest (ContentParser: it saves currentTable, begins a
 * nested table on the current node, reads it, then ends it with the saved table, the node read last
 * and the count beginNested gave).
 */
public class TableTracker {
    /** The table being read, or null outside tables. */
    public ContentControl currentTable;
    /** How many tables are open. */
    public int depth;

    /** Makes table the current one and gives the depth before it, for endNested. */
    public int beginNested(ContentControl table, int kind) {
        this.currentTable = table;
        return this.depth++;
    }

    /** Makes the saved table current again and the depth what beginNested gave. */
    public void endNested(ContentControl previous, DocumentNode last, int depth) {
        this.currentTable = previous;
        this.depth = depth;
    }
}
