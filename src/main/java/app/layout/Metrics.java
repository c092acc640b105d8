package app.layout;

/**
 * Wrap layout of a floating object: the widget that floats (a part or a frame), its wrap style
 * and the chain of parts from firstNode to lastNode that it occupies. Subclasses place the object (computeBounds) and say
 * how text flows around it.
 */
public abstract class Metrics extends AnchoredObject {
    public TreeNode widget;
    public CellStyle style;
    public Part firstNode;
    public Part lastNode;
    /** Set when the object does not fit where it stands and must move on. */
    public boolean needsBreak;

    protected Metrics(TreeNode widget, CellStyle style, Part firstNode, Part lastNode) {
        this.widget = widget;
        this.style = style;
        this.firstNode = firstNode;
        this.lastNode = lastNode;
    }

    /**
     * Moves a span that starts at position and is size long back inside 0..limit: a span running
     * past limit ends at limit, and it never starts before 0. Example: 90, 20, 100 gives 80.
     */
    public static int fitWithin(int position, int size, int limit) {
        if (position + size > limit) {
            position = limit - size;
        }
        return Math.max(position, 0);
    }

    /** The section (kind 1) or table cell (kind 16) that holds the first part. */
    public ParentPart getContainer() {
        return (ParentPart) this.firstNode.findAncestor(1 | 16);
    }

    public boolean isInCell() {
        return this.getContainer().getKind() == 16;
    }

    public TableCell getCell() {
        return this.firstNode.findTable();
    }

    /** Space kept below the object; none unless a subclass adds some. */
    public int getBottomOffset() {
        return 0;
    }

    /** Whether the object has been placed on a page (the anchored object's flag). */
    public boolean isPlaced() {
        return this.placed;
    }

    /** Forgets what the last placement decided. */
    public void reset() {
        this.needsBreak = false;
    }

    public abstract boolean allowsOverlap();

    public abstract int getTopOffset();

    public abstract void attachNodes();

    public abstract Bounds expandBounds(Bounds bounds);

    public abstract int clampLeft(int head, int gap);

    public abstract int adjustX(int top, int lineHeight);

    public abstract void checkBreak(Bounds box, boolean startPage);

    public abstract Bounds computeBounds();

    public abstract int getLineHeightLimit();

    /** The kind of floating object: 21514, 21537 or 21595 (a table). */
    public abstract int getTypeId();

    // Stand-in: the metrics of the floating object a span anchors (MatchState); no registry of them is held here.
    public static Metrics forSpan(Span2 span) { return null; }
    // Stand-in: the metrics of the node's floating object (LayoutNode5).
    public static Metrics forNode(LayoutNode5 node) { return null; }
    // Stand-in: the metrics as resolved at the part (MatchState); passes the metrics through.
    public static Metrics resolve(Metrics metrics, Part node) { return metrics; }
    // Stand-in: the paragraph properties resolved (ParagraphPart.getLevel reads their outline level); no file shows
    // the resolving, so empty ones (level 0, as for a part without properties).
    public ResolvedParagraphProps resolve(boolean flag) { return new ResolvedParagraphProps(); }
    // Stand-in: the object is inline with the text (MatchState).
    public boolean isInline() { return false; }
    // Stand-in: the object is anchored (MatchState).
    public boolean isAnchored() { return false; }
    // Stand-in: the object is hidden (MatchState).
    public boolean isHidden() { return false; }
    // Stand-in: the object's placement is resolved (MatchState, with deferred).
    public boolean isResolved() { return false; }
    /** The placement waits for a later pass (MatchState reads it). */
    public boolean deferred;
    // Stand-in: the metrics value of the node (LayoutNode5.getLayoutTime).
    public long getValue() { return 0L; }
    // Stand-in: the object's packed position (ShapeRunNode.getPosition decodes it and moves it down by the block height); not kept.
    public long getPacked() { return 0L; }


    // Stand-in: an explicit size is not kept; Integer.MIN_VALUE is the "none set" mark ParagraphPart checks for.
    public int getExplicitSize() { return Integer.MIN_VALUE; }

    // Stand-in: a position shift of the object (Part.getOffset adds it) is not kept.
    public boolean hasShift() { return false; }

    // Stand-in: as hasShift; whether the shift is relative to the parent.
    public boolean isRelative() { return false; }

    // Stand-in: as hasShift; the shift itself (Part.getOffset adds its packed X and Y).
    public PositionShift getShift() { return null; }
}
