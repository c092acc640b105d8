package app.layout;

// Result type of ShapeNodeContext.settings, written from its caller TextLineRenderer: the drawing settings, of
// which the caller asks usesExtendedTags (then a kind-18 shape's content goes into a tag-262144 element).
public final class ShapeNodeSettings {
    // Stand-in: no file sets these settings or says when extended tags are used, so they are not.
    public boolean usesExtendedTags() {
        return false;
    }
}
