package app.layout;

/**
 * The default values of a property container's styles (PropertyContainer.defaultStyle, the provider every new
 * container's style map inherits unset keys from). A stand-in: no file gives the values but key 8's.
 */
public final class StyleDefaults {
    // Stand-in: no file gives the style defaults but one, so an unset key stays unset. Readers that unbox a key without a null test throw once they run on a container whose key was never set: PropertyContainer.getNumberingId (key 0), getSpacingBefore (12), getIndent (13), getSpacingAfter (14), isBold (7).
    public static StyleStore defaultValues = new StyleStore();

    // Key 8, a text body's rotation (a:bodyPr rot, PropertyReader.readPropertyContainer), is 0 as the format's rot is
    // when not given (ECMA-376 21.1.2.1.1): AxisReader.readAxis and LegendLayout.layoutLabel unbox it without a null
    // test on every axis and title text body, whose chain ends here when c:txPr or bodyPr rot is absent.
    static {
        defaultValues.put(8, new RotationSpec(0));
    }
}
