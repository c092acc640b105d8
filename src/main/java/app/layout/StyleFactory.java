package app.layout;

// Stand-in: builds the text style of a list label's runs from the element, maps and label settings (RunLayoutNode); the style builder is a subsystem, so no style is built here (neutral results: null, the unset toggle).
public final class StyleFactory {
    private StyleFactory() {
    }

    public static SpanStyle createStyle(ElementContext ctx, MapRegistry maps, boolean flag, boolean prepend,
            Object properties, int width, int bullet, boolean leftToRight, boolean bold, String fallbackName) {
        return null;
    }

    /** The label's bold toggle from the text box's style source (the caller takes isSet() as bold); neutral: unset. */
    public static ColorValue2 resolveScheme(ElementContext ctx, Object styleSource) {
        return (ColorValue2) ColorValue2.NONE;
    }
}
