package app.layout;

// Result type of LayoutContext.writer, written from its caller TextFrameLayout.layoutFrame: the writer a text frame's
// content is emitted through, with a transform pushed around it when the frame's area is not the default one.
public final class LayoutContextWriter {
    // Stand-in: no file shows the writer's transform stack, so nothing is pushed.
    public void pushTransform(ChartArea transform) {
    }

    // Stand-in: pops what pushTransform pushed; nothing is kept, so nothing is popped.
    public void popTransform() {
    }
}
