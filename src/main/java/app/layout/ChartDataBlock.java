package app.layout;

import java.util.ArrayList;

/** One data block of the chart data cache (the chartData "data" element): id as level, its dimensions as children, entries its extensions. */
public final class ChartDataBlock extends EntryHolder implements Cloneable {
    public ArrayList<DataRange> children;

    public int level;

    public ChartDataBlock() {
        this.children = new ArrayList<>();
    }

    /**
     * Returns the first child whose node has the given kind, skipping children without a node, or
     * null when none matches.
     */
    public final DataRange findChildByKind(int kind) {
        for (DataRange k : this.children) {
            CopyableNode p = k.node;
            if (p != null && p.kind == kind) {
                return k;
            }
        }

        return null;
    }

    public final ChartDataBlock deepCopy() {
        Object copy;
        try {
            // The class is Cloneable, so the catch only satisfies the checked exception. clone()
            // shares fields, hence the child list is rebuilt below.
            copy = clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        ChartDataBlock im = (ChartDataBlock) copy;
        im.children = new ArrayList<>();

        for (DataRange k : this.children) {
            DataRange c = k.copy();
            im.children.add(c);
        }

        // entries is set from getEntries() here instead of being copied element by element like
        // children.
        im.entries = this.getEntries();
        return im;
    }
}
