package app.layout;

/**
 * The default values of a property container's styles (PropertyContainer.defaultStyle, the provider every new
 * container's style map inherits unset keys from). A stand-in: no file gives the values.
 */
public final class StyleDefaults {
    // Stand-in: no file gives the style defaults, so the table is empty and an unset key stays unset. Readers that unbox a key without a null test throw once they run on a container whose key was never set: PropertyContainer.getNumberingId (key 0), getSpacingBefore (12), getIndent (13), getSpacingAfter (14), isBold (7).
    public static StyleStore defaultValues = new StyleStore();
}
