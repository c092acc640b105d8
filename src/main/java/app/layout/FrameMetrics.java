package app.layout;

// Stand-in for the static measures: a frame's metrics record (ExtentCalculator reads its size) and the frame offsets LayoutEngine and SlotLineBreaker ask for; how the offset, width and leading inset are worked out is shown by no caller (neutral results: 0).
public class FrameMetrics {
    public int size;

    public static int leadingInset(FrameSlot slot) {
        return 0;
    }

    public static int getOffset(Frameable frame) {
        return 0;
    }

    public static int getWidth(Frameable frame, int rootWidth, int offset) {
        return 0;
    }
}
