/*
 * Lays out a column whose grid is a SingleAxisGrid. A lone child is centred vertically and can
 * raise the grid's content height. With several children, rows 0 and 1 get alignments 3 and 2, and
 * the first two heights become split heights once together they reach the available height. A grid
 * that reports isFixed keeps its sizes.
 */
package app.layout;

public final class SingleAxisLayout extends ColumnLayout {
    public final boolean isSingleItem() {
        return children.size() == 1;
    }

    @Override
    public final float childOffset(int index, LayoutNode3 child) {
        if (isSingleItem())
            return Math.max(0.0f, (((SingleAxisGrid) grid).getAvailableHeight() - child.bounds.height) / 2.0f);

        return super.childOffset(index, child);
    }

    @Override
    public final int alignmentAt(int r) {
        return isSingleItem() || r >= 2 ? super.alignmentAt(r) : r == 0 ? 3 : 2;
    }

    @Override
    public final void layoutChildren() {
        for (int i = 0; i < children.size(); i++) {
            LayoutNode3 payload = children.get(i);
            payload.layout();
            float height = isSingleItem() ? 0 : payload.bounds.height;
            grid.updateColumn(height, payload.alignPoint, i);
            alignWithChild(payload);
        }

        if (!((SingleAxisGrid) grid).isFixed()) {
            if (isSingleItem()) {
                SingleAxisGrid config = (SingleAxisGrid) grid;
                config.contentHeight = Math.max(config.contentHeight, children.get(0).bounds.height);
            } else {
                float h1 = (children).get(0).bounds.height;
                float h2 = (children).get(1).bounds.height;

                // Example: with 50 available, heights 30 and 25 are stored, while 20 and 25 leave
                // the grid unchanged.
                if (h1 + h2 < ((SingleAxisGrid) grid).getAvailableHeight()) return;

                float[] r = ((SingleAxisGrid) grid).splitHeights;
                r[0] = h1;
                r[1] = h2;
            }
        }
    }

    public SingleAxisLayout(RunContext context, GroupLayout parent, MathTreeNode item) {
        super(context, parent, item);
    }
}
