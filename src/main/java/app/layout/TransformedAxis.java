package app.layout;

import app.codec.DocumentStream2;

public class TransformedAxis extends LayoutBox3 {
    public int flags;
    public LayoutAnchor anchor;
    public LayoutNode5 source;

    @Override
    public final DocumentStream2 getStream() {
        // Built on first request and reused after that.
        if (this.stream == null) {
            this.stream = DrawingWriter2.createPageWithAnnotations(this, true);
        }
        return this.stream;
    }

    public TransformedAxis(LayoutNode5 layoutNode5) {
        this.source = layoutNode5;
    }

    @Override
    public final int getMinIndex() {
        return 0;
    }

    @Override
    public final int getMaxIndex() {
        return 0;
    }

    @Override
    public final int getKind() {
        return 2048;
    }

    @Override
    public final Part getChild(int i) {
        Part orCreateTick = super.getChild(i);
        // Ticks the base class does not return are taken from the source node.
        if (orCreateTick != null) {
            return orCreateTick;
        }
        return this.source.getOrCreateTick(i);
    }

    @Override
    public final void applyTransform(LayoutNode2 layoutNode2, boolean z) {
        // The caller's flag is ignored; the transform is always applied with false.
        super.applyTransform(layoutNode2, false);
    }

    // Stand-in: the back sheet behind the axis (LabelUtil draws it when set) is not kept yet.
    public LayoutSettings sheet;

    // Stand-in: no file gives the axis box's id, leading offset, gridlines or next box in flow; 0, 0, none, none.
    @Override public int computeStableId() { return 0; }
    @Override public int getLeadingOffset() { return 0; }
    @Override public boolean hasGridlines() { return false; }
    @Override public Part nextInFlow() { return null; }
}
