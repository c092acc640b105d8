/*
 * Declares callbacks for document, block and leaf events, and keeps a stack of TableGridCursor
 * positions, one pushed for each openBlock call.
 */
package app.layout;

import app.codec.ObjectList;

public abstract class TreeWalker {
    public boolean preserveOrder;
    public ObjectList<TableGridCursor> stack;

    public TreeWalker(boolean preserveOrder) {
        this.preserveOrder = preserveOrder;
        this.stack = new ObjectList<>();
    }

    public final TableGridCursor peekTop() {
        this.stack.size();
        return this.stack.peek();
    }

    public final boolean hasOpen() {
        return this.stack.size() != 0;
    }

    /**
     * Pushes a cursor over blk's parent table and advances it from index 0 until it reaches blk.
     * If blk is not found, the cursor stops where current returns null.
     */
    public final void openBlock(ElementNode blk) {
        blk.getParentTable();
        TableNode col = blk.getParentTable();
        TableGridCursor top = new TableGridCursor(col, 1);
        this.stack.push(top);

        // Advances the new cursor up to the given element.
        for(top.index = 0; top.current() != null && top.current().element != blk; top.advance()) {
        }

        top.current();
    }

    public abstract void beginDocument();

    public abstract void endDocument();

    public abstract void enterBlock(ElementNode element);

    public abstract void onLeaf(TableNode node);

    public abstract void onLeafEnd(TableNode node);

    public abstract void exitBlock(ElementNode element);
}
