package app.layout;

/**
 * The state SegmentPainter walks a table with: the document new blocks belong to and the current block,
 * which each span's block is appended to and then replaces. refresh is called after the current block
 * changes.
 */
public class Context {
    public Object document;
    public Block current;

    /** Called after the current block changes; no caller shows more to redo than the current block itself. */
    public void refresh() {
    }
}
