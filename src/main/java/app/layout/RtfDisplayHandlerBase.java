package app.layout;

/**
 * Base of the HTML element style handlers. An element's own declarations are put in two steps: its
 * font declarations first (addFontStyles: size, weight, style, colour and face), then the others
 * (addStyleRules; a handler that puts one fixed block puts it there). Both put nothing unless a
 * handler overrides them.
 */
public class RtfDisplayHandlerBase {
    public void addFontStyles(StyleTarget target, AttributeSnapshotList declarations) {
    }

    public void addStyleRules(StyleTarget target, AttributeSnapshotList declarations) {
    }

    /** The width attribute, read as an HTML dimension (pixels or a percentage), as CSS width. */
    public static void applyWidth(StyleTarget target, AttributeSnapshotList declarations) {
        CssValue width = ColorParser.parseLength(target.getAttribute("width"));
        if (width != null) {
            declarations.put(new CssDeclaration("width", width, (byte) 0));
        }
    }

    /** The height attribute, read as an HTML dimension (pixels or a percentage), as CSS height. */
    public static void applyHeight(StyleTarget target, AttributeSnapshotList declarations) {
        CssValue height = ColorParser.parseLength(target.getAttribute("height"));
        if (height != null) {
            declarations.put(new CssDeclaration("height", height, (byte) 0));
        }
    }

    // Stand-in: applies the core attributes of the bucket to the style target (TableStyles).
    public static void applyCoreAttributes(StyleTarget target, AttributeSnapshotList attributes) { }
    // Stand-in: applies the presentation attributes of the bucket to the style target (TableStyles).
    public static void applyPresentationAttributes(StyleTarget target, AttributeSnapshotList attributes) { }
    // Stand-in: applies the default attributes to the style target (HeadingStyleRule).
    public static void applyDefaults(StyleTarget target, AttributeSnapshotList attributes, boolean inherited) { }
}
