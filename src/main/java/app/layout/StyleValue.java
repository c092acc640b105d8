package app.layout;

/**
 * A style value, as a StyleProvider gives one. No file in the build uses a member of it yet; it is a class
 * because SvgDocumentBuilder reads a field of it.
 */
public class StyleValue {
}
