package app.layout;

// Result type of ShapeRunNode.context, written from its caller TextLineRenderer: the context a shape is drawn in, of
// which the caller reads the settings (usesExtendedTags picks the tag of a kind-18 shape's element). A plain holder.
public final class ShapeNodeContext {
    public ShapeNodeSettings settings = new ShapeNodeSettings();
}
