package app.layout;

/**
 * The style value a shape element source gives (ShapeElementSource.getStyle, which overrides
 * StyleProvider's StyleValue getStyle with it; its simple and composite kinds are built from the
 * element stream). No file uses a member of it yet; its members come when the files that use them land.
 */
public class StyleElement extends StyleValue {
}
