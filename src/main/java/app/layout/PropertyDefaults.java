package app.layout;

/**
 * The default values of a shape model's properties (ShapeModel.DEFAULT_STORE, the provider every new model's store
 * inherits unset keys from).
 */
public final class PropertyDefaults {
    // Stand-in: no file gives the shape model's default values; an empty table, so an unset key stays unset.
    public static StyleStore defaultStyles = new StyleStore();
}
