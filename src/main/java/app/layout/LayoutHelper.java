package app.layout;

/** The layout helper a RenderContext builds around itself. */
public final class LayoutHelper {
    public RenderContext context;

    public LayoutHelper(RenderContext context) {
        this.context = context;
    }

    // Stand-ins for the static box-layout helpers BoxLayout calls under this name; no file gives their work or values.
    // Stand-in: the default offset and alignment mode (BoxLayout).
    public static final int DEFAULT_MODE = 0;
    // Stand-in: the packed (x low, y high) points BoxLayout interpolates the spacing over; no file gives them.
    public static final long[] POINTS = new long[0];
    // Stand-in: the left offset of the box in its parent (BoxLayout).
    public static int computeLeftOffset(FrameSlot box) { return 0; }
    // Stand-in: the count of items in the box (BoxLayout).
    public static int countItems(FrameSlot box) { return 0; }
    // Stand-in: the offset after the line node (BoxLayout).
    public static int nextOffset(Span2 node) { return 0; }
    // Stand-in: ends the box's layout (BoxLayout).
    public static void finish(FrameSlot box) { }
    // Stand-in: the count of visible items in the box (BoxLayout).
    public static int countVisible(FrameSlot box) { return 0; }
    // The frame the box sits in: its parent part (BoxLayout reads its width).
    public static ParentPart getParentFrame(FrameSlot box) { return box.getParentPart(); }
    // Stand-in: the box's position from its parent's width and its final left offset (BoxLayout); no file gives the computation.
    public static int computeOffset(FrameSlot box, int parentWidth, int left) { return 0; }
}
