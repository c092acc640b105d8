// Result type of Frameable.getLineBox(), written from its caller Span2: the line's x and contentTop (read as fields), contentHeight() and offsetOf(span).
package app.layout;

public class FrameLineBox {
    /** Subtracted from the frame's baseline for a span's top offset (Span2.getTopOffset). */
    public int x;
    /** The top of the line's content (Span2.getContentRect, orientation 1). */
    public int contentTop;

    // Stand-in: how the content height is measured is given by no file (neutral: 0).
    public int contentHeight() {
        return 0;
    }

    // Stand-in: a span's offset within the line is given by no file (neutral: 0, as Span2.getOuterHeight uses for an empty span).
    public int offsetOf(Span2 span) {
        return 0;
    }
}
