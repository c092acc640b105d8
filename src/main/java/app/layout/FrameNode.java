package app.layout;

/**
 * A node of the frame tree: linked to its siblings and its parent, linked into a parent by
 * ParentFrameNode.onChildInserted. The drawing members below the tree part are stand-ins:
 * setters and getters keep their values.
 */
public class FrameNode extends TreeNode implements Cloneable, PartStyle {
    public ParentFrameNode parent;
    public FrameNode nextSibling;
    public FrameNode previousSibling;

    public FrameNode() {
    }

    /** Whether the frame is the root of its tree: it has no parent. */
    public boolean isRoot() {
        return this.parent == null;
    }

    /** The frame's own properties (a table's RenderSettings, a row's ThemeRef, a cell's FrameSettings). */
    public HashBuilder settings;

    public void applySettings(HashBuilder settings) {
        this.settings = settings;
    }

    /** The frame this one lays its content out through (a chain's box, a paragraph frame's content frame). */
    public FrameNode content;

    /** The shape wrapper of the frame (ChartBounds takes a kind-0 frame's text frame from it); no file sets it. */
    public ShapeWrapper wrapper;

    // Stand-in: the measurer of the frame's content (TextNode6 measures a run's text with its owner's; ChainWidget
    // gives its ChainMeasurer); the base frame has none of its own, so one that measures nothing.
    public FrameMeasurer getMeasurer() {
        return new FrameMeasurer();
    }

    // Stand-in: the frame's format (DrawingWriter2 counts a part's background segment as continued when its owner's
    // format is not enabled); no file shows what a frame's format holds, so an empty one.
    public FrameFormat getFormat() {
        return new FrameFormat();
    }

    /** The parts just before and after the frame's content in the part chain. */
    public Part previousPart;
    public Part nextPart;

    public Part getPrevious() {
        return this.previousPart;
    }

    public void setPrevious(Part part) {
        this.previousPart = part;
    }

    public Part getNext() {
        return this.nextPart;
    }

    public void setNext(Part part) {
        this.nextPart = part;
    }

    /** The first and last part the frame is laid out into; frames that span parts override these. */
    public Part getStartNode() {
        return null;
    }

    public Part getEndNode() {
        return null;
    }

    public void setStartNode(Part node) {
    }

    public void setEndNode(Part node) {
    }

    /** The parts the frame hosts, in chain order from its first to its last part; with a type given, only the parts of that type. */
    public java.util.ArrayList<Part> getPartChildren(Class<?> type) {
        java.util.ArrayList<Part> parts = new java.util.ArrayList<>();
        Part end = this.getEndNode();
        for (Part part = this.getStartNode(); part != null; part = part == end ? null : part.next) {
            if (type == null || type.isInstance(part)) {
                parts.add(part);
            }
        }
        return parts;
    }

    /**
     * Takes a hosted part out of the chain of parts (linked by Part.parent and Part.next) and
     * leaves it without a host; the frame's first and last part move past it.
     */
    public void removePart(Part part) {
        if (this.getStartNode() == part) {
            this.setStartNode(part.next != null && part.next.getHost() == this ? part.next : null);
        }
        if (this.getEndNode() == part) {
            this.setEndNode(part.parent != null && part.parent.getHost() == this ? part.parent : null);
        }
        if (part.parent != null) {
            part.parent.next = part.next;
        }
        if (part.next != null) {
            part.next.parent = part.parent;
        }
        part.parent = null;
        part.next = null;
        part.setOwner(null);
    }

    /**
     * Links a part into the chain of parts between after and before (a null one is taken from the other's
     * link) and hosts it here; the frame's first or last part moves to it when it lands at an end. With
     * invalidate its layout starts over, as for a part put into a new parent.
     */
    public void insertPart(Part after, Part before, Part part, boolean invalidate) {
        if (after == null && before != null) {
            after = before.parent;
        }
        if (before == null && after != null) {
            before = after.next;
        }
        part.parent = after;
        part.next = before;
        if (after != null) {
            after.next = part;
        }
        if (before != null) {
            before.parent = part;
        }
        part.setOwner(this);
        if (this.getStartNode() == null || this.getStartNode() == before) {
            this.setStartNode(part);
        }
        if (this.getEndNode() == null || this.getEndNode() == after) {
            this.setEndNode(part);
        }
        if (invalidate) {
            part.invalidateStage(1);
        }
    }

    /** A change a hosted part put off reaches its host frame. */
    public void notifyChange(Part part, FormulaError change) {
        this.onChange(change);
    }

    /** The frame's node kind among the story kinds; plain frames are 0. */
    public int getNodeKind() {
        return 0;
    }

    /** The node's kind, a bit of a kind mask: its type code unless a subclass says otherwise. */
    public int getKind() {
        return this.getNodeType();
    }

    /** The node's type code, given when it is made (0 when none is given). */
    public int getNodeType() {
        return this.frameType;
    }

    /** The parent that takes the given part; a frame hands the question on to its parent. */
    public ParentPart findTarget(Part part) {
        return this.parent == null ? null : this.parent.findTarget(part);
    }

    public ParentPart resolveParent(Part part) {
        return this.parent == null ? null : this.parent.resolveParent(part);
    }

    /** True when the node is its parent's first child (false without a parent), as Part.isFirstChild is for parts. */
    public final boolean isFirstChild() {
        return this.parent != null && this.parent.firstChild == this;
    }

    /** Unlinks this node from its parent; its own children stay with it. */
    public void remove() {
        if (this.parent != null) {
            this.parent.removeChild(this);
        }
    }

    /** A copy of this node without children, linked nowhere. */
    public FrameNode copyDetached() {
        FrameNode copy = this.cloneNode();
        copy.parent = null;
        copy.nextSibling = null;
        copy.previousSibling = null;
        return copy;
    }

    public FrameNode cloneNode() {
        try {
            return (FrameNode) this.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Moves this node to the end of target's children (into the previous sibling on a split). */
    public void propagateDown(ParentFrameNode target) {
        this.remove();
        target.onChildInserted(target.lastChild, null, this);
    }

    /** Moves this node to the front of target's children (into the next sibling on a merge). */
    public void propagateUp(ParentFrameNode target) {
        this.remove();
        target.onChildInserted(null, target.firstChild, this);
    }

    /** A child's update reaches every ancestor. */
    public void onUpdate(FrameNode source, FormulaError event) {
        if (this.parent != null) {
            this.parent.onUpdate(source, event);
        }
    }

    private boolean filled;
    private boolean fixedAspect;
    private double frameHeight;
    private int frameType;
    private double frameWidth;
    private float left;
    private int mode;
    private int scaleMode;
    private int shapeType;
    private boolean stroked;
    private float top;
    public Object extraProperties;
    public FrameNode frame;
    public int kind;
    public FrameNode next;
    public Object nextFrame;
    public Object nextLink;
    public Object parentFrame;
    /** The frame this one is anchored to (SplitPartMerger steps back through it to the previous part). */
    public FrameNode anchor;
    public Object prevLink;
    public app.layout.ShapePropertyMap propertyMap;
    /** The frame this one lays its content out through (content). */
    public FrameNode getContent() { return this.content; }
    /** The first part the frame is laid out into (getStartNode). */
    public Part getFirstNode() { return this.getStartNode(); }
    public Part getFirstPart() { return this.getStartNode(); }
    public int getFrameType() { return this.getNodeType(); }
    /** The last part the frame is laid out into (getEndNode). */
    public Part getLastNode() { return this.getEndNode(); }
    /** The frame's type code (4 a chain, 8 a table row, 16 a cell, 32 a paragraph frame): its node type. */
    public int getType() { return this.getNodeType(); }
    // Stand-in: the footer style of the frame (PageBreakSection takes its last child's) is not written.
    public LayoutNode2 getFooterStyle() { return null; }
    // Stand-in: the header style of the frame (PageBreakSection takes its first child's) is not written.
    public LayoutNode2 getHeaderStyle() { return null; }
    // Stand-in: the frame's geometry wrapper (ChartBounds) is not written.
    public GeometryWrapper getGeometry() { return null; }
    // Stand-in: the frame's status code (Span2 tests it for 16) is not kept.
    public int getStatus() { return 0; }
    // Stand-in: the frame's line mode (FloatingBlockLayout tests it for 1) is not kept.
    public int getLineMode() { return 0; }
    // Stand-in: whether the frame holds no sub-frames (BoxLayout) is not written.
    public boolean isLeafFrame() { return false; }
    // Stand-in: the sentinel frame kind (LayoutBox) is not kept.
    public boolean isSentinel() { return false; }
    // Stand-in: whether the frame is split across pages (FloatingBlockLayout) is not kept.
    public boolean isSplit() { return false; }
    // Stand-in: whether the frame is a top-level one (SplitPartMerger) is not written.
    public boolean isTopLevel() { return false; }
    // Stand-in: whether the node's text runs vertically (a part's style node, LabelUtil's box splitting) is not kept.
    public boolean isVertical() { return false; }
    // Stand-in: the frame's layout options (LayoutNode4.hasStartDecoration gives no start decoration for a hidden frame) are not kept.
    public FrameLayoutOptions getLayoutOptions() { return FrameLayoutOptions.NONE; }
    // Stand-in: makes the frame node a paragraph break's pending frame becomes (WebArchiveLoader inserts it at the cursor).
    public static DocumentNode createFrame(EditRange document) { return null; }
    // Stand-in: the frame keeps no bookmark names here (LabelUtil looks a name up and registers a cloned run under it).
    public BookmarkMap getBookmarks() { return null; }

    /**
     * Result type of getBookmarks(), written from LabelUtil's callers: runs by bookmark name (lookup(name),
     * register(name, run, flag)); the flag's meaning is not shown by the callers and is not used. Nested here
     * because it names Span2, which the build excludes.
     */
    public static class BookmarkMap {
        private final java.util.HashMap<String, Span2> runs = new java.util.HashMap<>();

        public Span2 lookup(String name) {
            return this.runs.get(name);
        }

        public void register(String name, Span2 run, boolean flag) {
            this.runs.put(name, run);
        }
    }
}
