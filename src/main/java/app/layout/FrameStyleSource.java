package app.layout;

// Result type of BaseLayoutNode.getStyleSource(), written from its caller LayoutSlot: the style source a frame is made from;
// current (LayoutSlot takes it when it is a LayoutNode4) and getDefault() (taken otherwise). A plain holder; getDefault gives the held default.
public final class FrameStyleSource {
    public Object current;
    public Object defaultNode;

    public Object getDefault() {
        return this.defaultNode;
    }
}
