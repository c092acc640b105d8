package app.layout;

// Stand-in: builds the text style of a list label's runs from the element, maps and label settings (RunLayoutNode); the style builder is a subsystem, so no style is built here (neutral results: null).
public final class StyleFactory {
    private StyleFactory() {
    }

    public static TextStyle2 createStyle(ElementContext ctx, MapRegistry maps, boolean flag, boolean prepend,
            Object properties, int width, int bullet, boolean leftToRight, boolean bold, String fallbackName) {
        return null;
    }
}
