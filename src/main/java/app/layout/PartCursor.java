package app.layout;

/**
 * Walks the child parts of a table box (DrawingWriter2 hands each cell to the box builder): create
 * stands before the first child, moveNext steps to the next one and tells whether there is one,
 * current is the part stood on. Stand-in part: no caller shows which cells are skipped (isSkipped
 * gives false, so every cell is taken).
 */
public final class PartCursor {
    public ParentPart root;
    public Part current;

    public PartCursor(ParentPart root) {
        this.root = root;
    }

    public static PartCursor create(ParentPart root) {
        return new PartCursor(root);
    }

    public boolean moveNext() {
        this.current = this.current == null ? this.root.firstChild : this.current.next;
        return this.current != null;
    }

    public boolean isCell() {
        return this.current instanceof TableCell;
    }

    public boolean isSkipped() {
        return false;
    }

    /** True while the cursor stands on a part (TimedBox renders only then). */
    public boolean hasPart() {
        return this.current != null;
    }
}
