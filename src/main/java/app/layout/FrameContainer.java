package app.layout;

/** A frame that holds layout nodes as children (BaseLayoutNode removes its parent node from its parent frame, then detaches itself from it). */
public interface FrameContainer {
    void removeChild(LayoutNode4 child);

    void detachChild(BaseLayoutNode child);
}
