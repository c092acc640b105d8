package app.layout;

/**
 * The parent link a cell's child parts hold instead of the cell itself (Part.getParent unwraps it).
 * Cells that exchange holders move all their children at once by re-pointing the holder.
 */
public class LinkHolder {
    /** The part that owns this holder and is the parent of the parts linked through it. */
    public ParentPart privateField;

    public LinkHolder(ParentPart owner) {
        this.privateField = owner;
    }

    /** The kind of the owner, which the linked parts see as their parent's (16 a table cell, as Part.findTable). */
    public int getKind() {
        return this.privateField.getKind();
    }

    /** The first child part of the owner, which all parts linked through this holder share. */
    public Part getFirstChild() {
        return this.privateField.firstChild;
    }

    /**
     * The nearest frame, from the owner's own frame upward, whose kind is in kindMask (2 the
     * section frame, 40 a paragraph or row frame), or null.
     */
    public FrameNode getSlot(int kindMask) {
        for (FrameNode f = this.privateField.frame; f != null; f = f.parent) {
            if ((f.getKind() & kindMask) != 0) {
                return f;
            }
        }
        return null;
    }

    // Stand-in: the container's available width (SlotLineBreaker) is not written; the owner part keeps none.
    public int getAvailableWidth() { return 0; }

    // Stand-in: the container's left edge (SlotLineBreaker) is not written.
    public int getLeft() { return 0; }

    // Stand-in: the container's end edge (SlotLineBreaker compares a row's right with it) is not written.
    public int getEnd() { return 0; }

    // Stand-in: the container's inset (SlotLineBreaker) is not written.
    public int getInset() { return 0; }

    // Stand-in: the container's outer width (ChainWidget) is not written.
    public int getOuterWidth() { return 0; }

    // Stand-in: the container type (LabelUtil tests it for 3) is not written.
    public int getContainerType() { return 0; }

    // Stand-in: the container's top edge (SlotLineBreaker adds the origin's high half to it) is not written.
    public int getTop() { return 0; }

    // Stand-in: the container's packed origin (SlotLineBreaker takes its high 32 bits as a vertical shift) is not written; 0 leaves the top unchanged.
    public long getOrigin() { return 0L; }

    /** Whether the part lies in the container: the owner is the part or one of its parents (SlotLineBreaker stops at a slot outside it). */
    public boolean contains(Part part) {
        for (Part p = part; p != null; p = p.getParent()) {
            if (p == this.privateField) {
                return true;
            }
        }
        return false;
    }

    // Stand-in: the layout node that owns a placed line end (SlotLineBreaker invalidates it when the end moved) is not written; null leaves it alone.
    public LayoutNode2 findNodeFor(Part part) { return null; }
}
