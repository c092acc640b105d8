package app.layout;

/** A layout container that makes the frames of the nodes placed in it (LayoutSlot asks its frame's container for one); TextLineRenderer walks blocks through it. */
public interface LayoutContainer {
    BaseLayoutNode createFrame(LayoutNode4 node, boolean create);
}
