package app.layout;

/**
 * The default values of a shape model's properties (ShapeModel.DEFAULT_STORE, the provider every new model's store
 * inherits unset keys from). A stand-in: no file gives the values.
 */
public final class PropertyDefaults {
    // Stand-in: no file gives the shape model's default values, so the table is empty and an unset key stays unset. Readers that take a key without a null test throw once they run on a model whose key was never set: LabelUtil.buildShapeProperties (key 17 through getFill, keys 8, 15, 4 and 20 through getValue, key 16 through getDepth, key 2 through getDoubleValue, key 10 through getOrder).
    public static StyleStore defaultStyles = new StyleStore();
}
