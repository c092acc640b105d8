package app.layout;

/**
 * A layout part that holds child parts (the paragraphs, cells and boxes of a page). It is a Part; the
 * members below the Part link are stand-ins: setters and getters keep their
 * values.
 */
public abstract class ParentPart extends Part {
    public int cachedSize;
    public Object anchorPart;
    public Part content;
    public int extent;
    public Part firstChild;
    public FrameNode frame;
    public ParentPart headNode;
    public Part lastChild;
    public FrameNode layout;
    /**
     * Set while a box or cell is being fitted (LabelUtil.fitLinesToWidth), cleared after; while it is set, a child
     * span's finishLayout does not relayout this part's parent (Span2).
     */
    public boolean inLayout;
    public int limit;
    // Stand-in: no file sets the node of a parent part; null until one does (LayoutEngine.computeWidth reads a child of it, other readers cast it).
    public PartNode node;
    public ParentPart origin;
    /** The objects anchored in this part; null until one is attached. */
    private AnchorCollection anchors;

    /** The objects anchored in this part; with create, an empty collection is made when there is none. */
    public AnchorCollection getOwnAnchors(boolean create) {
        if (this.anchors == null && create) {
            this.anchors = new AnchorCollection(this);
        }
        return this.anchors;
    }

    /** Anchors the object in this part (its old collection drops it by id, as fitLinesToWidth does). */
    public void attach(AnchoredObject item) {
        this.getOwnAnchors(true).add(item);
    }

    // Stand-in: attaches the part to a layout box (FloatingBlockLayout.attachNodes hands each of its parts its first node's box; nothing calls attachNodes); no file shows the linking, so the part is left as it is.
    public void attach(ParentPart box) {
    }

    /**
     * Marks the part dirty with the stage bits; a size change (bit 2) reaches the parent, as a
     * span's does. False: nothing stops the change here (subclasses add their own parts after it).
     */
    @Override
    public boolean invalidateStage(int stage) {
        this.markDirty(stage);
        if ((stage & 2) != 0 && this.getParent() != null) {
            this.getParent().invalidateStage(stage);
        }
        return false;
    }
    /**
     * The child parts from first (the first child when null) through last (the last child when null), in a
     * list of their own: DrawingWriter2 moves each one out of this part while it walks them.
     */
    public java.util.List<Part> getChildren(Part first, Part last) {
        java.util.List<Part> children = new java.util.ArrayList<>();
        for (Part child = first != null ? first : this.firstChild; child != null; child = child.next) {
            children.add(child);
            if (child == last) break;
        }
        return children;
    }
    /**
     * The child parts from first (the first child when null) up to end, not including it, in a list of their own:
     * LayoutNode4.attachTo keeps them in the cell while the children from end on move to the target cell.
     */
    public java.util.ArrayList<Part> collectNodes(Part first, Part end) {
        java.util.ArrayList<Part> nodes = new java.util.ArrayList<>();
        for (Part child = first != null ? first : this.firstChild; child != null && child != end; child = child.next) {
            nodes.add(child);
        }
        return nodes;
    }
    /** The part's kind code (getKind; its callers test 2 a row, 16 a cell). */
    public int getPartType() { return this.getKind(); }
    public int getSize() { return this.cachedSize; }
    /** The part's kind code under the name the box callers use (getKind). */
    public int getType() { return this.getKind(); }
    /** The part that follows this one in the text flow; each kind of part finds its own. */
    public abstract Part nextInFlow();
    /** The following sibling when it is a paragraph part, else null (ends a walk over the siblings). */
    public ParagraphPart nextSibling() { return this.next instanceof ParagraphPart ? (ParagraphPart) this.next : null; }
    public void setSize(int p0) { this.cachedSize = p0; }
    /**
     * Makes the part this part's last child, as BaseLayoutNode.insertChild puts a child in order: the part
     * links to this parent and the size change is marked (the parts stay in their host's chain).
     */
    public void appendChild(Part child) {
        child.setParentLink(this);
        if (this.firstChild == null) {
            this.firstChild = child;
        }
        this.lastChild = child;
        child.onInsert(this);
        this.invalidateStage(3);
    }
    /**
     * Takes the child out of this part's children, the inverse of appendChild: the first or last child
     * moves past it along the next links that getChildren walks, the child no longer links to this parent
     * and the change is marked as appendChild marks it. Callers: Part.detach, Part.moveTo (then
     * appendChild on the new parent) and DrawingWriter2.processNestedFrames. The flag is false only in
     * Part.moveTo between cells of one row ("node merge is skipped on removal"); no caller shows that
     * merge, so the flag is not used here.
     */
    public void removeChild(Part child, boolean mergeNodes) {
        if (child == this.firstChild && child == this.lastChild) {
            this.firstChild = null;
            this.lastChild = null;
        } else if (child == this.firstChild) {
            this.firstChild = child.next;
        } else if (child == this.lastChild) {
            Part before = this.firstChild;
            while (before.next != child) {
                before = before.next;
            }
            this.lastChild = before;
        }
        child.setParentLink(null);
        this.invalidateStage(3);
    }
    /** The part holds no child parts (LayoutNode4 reads a non-empty cell's last child). */
    public boolean isEmptyContent() { return this.firstChild == null; }
    // Stand-in: whether merging skips over this entry (SplitPartMerger.isEmptyPart) is not written; none is skipped.
    public boolean isSkippable() { return false; }

    // Stand-in: the part this one stands for is not kept yet.
    public Object part;

    // Stand-in: the tail part is not kept yet.
    public Part tail;

    // Stand-in: completing a part is done elsewhere.
    public void complete() {
    }

    // Stand-in: the baseline is not computed here yet.
    public int getBaseline() {
        return 0;
    }

    // Stand-in: the content width is not computed here yet.
    public int getContentWidth() {
        return 0;
    }

    // Stand-in: the inner width is not computed here yet.
    public int getInnerWidth() {
        return 0;
    }

    // Stand-in: the margin is not kept here yet.
    public int getMargin() {
        return 0;
    }

    // Stand-in: the outer width is not computed here yet.
    public int getOuterWidth() {
        return 0;
    }

    // Stand-in: the position mode is not kept here yet.
    public int getPositionMode() {
        return 0;
    }

    // Stand-in: the start offset is not kept here yet.
    public int getStart() {
        return 0;
    }

    // Stand-in: bidi state is not kept here yet.
    public boolean isBidi() {
        return false;
    }

    // Stand-in: pending state is not kept here yet.
    public boolean isPending() {
        return false;
    }

    // Stand-in: resolvability is not decided here yet.
    public boolean isResolvable() {
        return false;
    }

    // Stand-in: moving a child between parents is done elsewhere.
    public void moveChild(Part child, ParentPart newParent) {
    }

    // Stand-in: layout state is not kept here yet.
    public boolean needsLayout() {
        return false;
    }

    // Stand-in: the horizontal and vertical scale a part's page drawing takes as its transform
    // (DrawingWriter2.createPageFromBounds); no file gives a part's scale, so 1, the part at its own size.
    public float getScaleX() {
        return 1f;
    }

    public float getScaleY() {
        return 1f;
    }

    /**
     * The width in thousandths of a point that an inline shape of this part is laid against
     * (ShapeRunNode.buildLayout makes it the layout's width for percentage widths and alignment).
     */
    // Stand-in: only a paragraph frame keeps one (Frameable); 0 here, which leaves the layout's default.
    public int getScale() {
        return 0;
    }

    // Stand-in: the story the part lies in (ShapeLayoutNode compares the stories' indexes of a frame layout's first node
    // and of its owner's head node); no file shows how a part reaches its story, so none (Section overrides it, also none).
    public StoryElement getStory() {
        return null;
    }
}
