package app.layout;

/**
 * A style value, as a StyleProvider gives one. No file in the build uses a member of it yet; it is a class
 * because SvgDocumentBuilder reads a field of it.
 */
public class StyleValue {

    // Stand-in: the value's unit kind (SvgDocumentBuilder takes a width or height of kind 5 as a percentage of the viewport); no file gives a value's kind, so none matches and the root bounds are left as they are.
    public boolean isType(int type) { return false; }
}
