package app.layout;

/**
 * Box node of type 8 that spans from startNode to endNode and memoizes its auto-break result in
 * cachedFlag.
 */
public final class TableRowNode extends ParentFrameNode {

    public Part startNode;
    public Part endNode;
    public short cachedFlag;
    public boolean measured;

    public TableRowNode() {
        super();
        this.cachedFlag = 0;
    }

    @Override
    public final ParentPart findTarget(Part parent) {
        parent.getRoot();
        // Type-8 parts are resolved by the owner's content, not by this box.
        if (8 == parent.getKind()) {
            return ((ChainWidget) this.owner).content.findTarget(parent);
        }
        Part startNode = this.startNode;
        if (startNode == null) {
            // With no start node, initialize runs first and whatever it leaves in startNode is
            // returned.
            this.initialize((ParentPart) null, (ParentPart) null, new LayoutContext(), true);
        } else {
            // When the box spans one node, that node is the target.
            if (startNode == this.endNode) {
                return (ParentPart) startNode;
            }
            Part virt = parent.getRoot().locate(parent);
            // The located part is used only when the parent itself has a parent.
            if (parent.parent != null && virt != null) {
                return virt.getParent();
            }
            FrameNode frame = parent.getRoot().frame;
        }
        return (ParentPart) this.startNode;
    }

    @Override
    public final FrameNode cloneNode() {
        TableRowNode result = new TableRowNode();
        result.applySettings(settings);
        return result;
    }

    public final int getIndentWidth() {
        RenderSettings cb = (RenderSettings) ((ChainWidget) owner).settings;
        // Italic settings select alternateValue; otherwise defaultValue is used.
        return cb.italic
                ? ((ThemeRef) settings).alternateValue
                : ((ThemeRef) settings).defaultValue;
    }

    public final boolean hasAutoBreak() {
        // cachedFlag: 0 = not computed yet, 1 = true, -1 = false
        check:
        {
            // The flag is set to 1 before the recursive call on previous, and once computed it is
            // never reset on this instance.
            if (cachedFlag == 0) {
                cachedFlag = 1;
                if (!((ThemeRef) settings).useAlternate) {
                    // Inherits a break only from a non-first segment whose predecessor breaks.
                    // Leading items of type 2 or 3 are skipped; a break item yields true, and any
                    // other item yields false.
                    if (!isFirstSegment() && ((TableRowNode) previousSibling).hasAutoBreak()) {
                        FrameNode item = firstChild;
                        while (true) {
                            FrameItem item2 = (FrameItem) item;
                            if (item2.isBreak()) {
                                break check;
                            }
                            if (item2.getType() != 3 && item2.getType() != 2) {
                                break;
                            }
                            item = item2.nextSibling;
                        }
                    }
                    cachedFlag = -1;
                }
            }
        }
        return cachedFlag == 1;
    }

    /** True for the first row of its table: no row comes before it. */
    public final boolean isFirstSegment() {
        return previousSibling == null;
    }

    public final LayoutRequest getParentStyle() {
        FrameItem parent = (FrameItem) parentFrame;
        return parent.getStyle();
    }

    public final FrameItem findChildAt(int index) {
        // The index is measured from alternateValue, so smaller indexes return null. Example:
        // alternateValue 5, index 12, insets 4 and 4 gives 7, then 3, then -1, so the second child
        // is returned. The last child is never returned.
        int adjusted = index - ((ThemeRef) settings).alternateValue;
        if (adjusted < 0) {
            return null;
        }

        FrameItem item = (FrameItem) firstChild;
        while (item != null) {
            FrameNode nxt = item.nextSibling;
            if (nxt == null) {
                break;
            }
            adjusted -= ((FrameSettings) item.settings).leftInset;
            if (adjusted < 0) {
                return item;
            }
            item = (FrameItem) nxt;
        }

        return null;
    }

    @Override
    public final void setEndNode(Part node) {
        endNode = node;
    }

    @Override
    public final void setStartNode(Part node) {
        startNode = node;
    }

    @Override
    public final Part getEndNode() {
        return endNode;
    }

    @Override
    public final Part getStartNode() {
        return startNode;
    }

    @Override
    public final int getNodeType() {
        return 8;
    }

    /** Brings the box up to date (ChainWidget.update updates each of its boxes). */
    // Stand-in: no file shows what a box updates.
    public void update() {
    }

    /** Whether text flows on through the box (FloatingBlockLayout looks for an incomplete candidate in one). */
    // Stand-in: the box holds no flow flag.
    public boolean isFlowEnabled() {
        return false;
    }

    // Stand-in: the row's attributes (LayoutBox.updateVisibility asks whether they hide the row) are not kept; NONE hides nothing.
    public RowAttributes getAttributes() {
        return RowAttributes.NONE;
    }

    // Stand-in: lays the box out between two parts with a layout context (findTarget runs it when the box has no start node, then returns what it left in startNode); no file shows how the start and end nodes are found, so none is set.
    public void initialize(ParentPart start, ParentPart end, LayoutContext context, boolean flag) {
    }
}
