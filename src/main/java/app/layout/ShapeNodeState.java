package app.layout;

// Result type of ShapeRunNode.getState(), written from its caller ShapeRunNode.shouldRender: the shape's state, of
// which the caller asks isLocked (a locked inline-text shape is not rendered).
public final class ShapeNodeState {
    // Stand-in: no file shows a shape's state, so it is not locked.
    public boolean isLocked() {
        return false;
    }
}
