package app.layout;

/**
 * The default values of a property container's styles (PropertyContainer.defaultStyle, the provider every new
 * container's style map inherits unset keys from).
 */
public final class StyleDefaults {
    // Stand-in: no file gives the style defaults; an empty table, so an unset key stays unset (as PropertyDefaults.defaultStyles, ShapeModel's twin).
    public static StyleStore defaultValues = new StyleStore();
}
