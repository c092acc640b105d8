package app.layout;

/**
 * A style value, as a StyleProvider gives one. No file in the build uses a member of it yet; it is a class
 * because SvgDocumentBuilder reads a field of it.
 */
public class StyleValue {

    // Stand-in: the value's unit kind (SvgDocumentBuilder takes a width or height of kind 5 as a percentage of the viewport); no file gives a value's kind, so none matches and the root bounds are left as they are.
    public boolean isType(int type) { return false; }

    // Stand-in: the value itself (SvgDocumentBuilder reads a percentage's number from it); no file gives it, so it is empty.
    public Value value = new Value();

    // Stand-in: the result type of value, written from SvgDocumentBuilder (asNumber().getValue() is the percentage); no file shows a value's parts (neutral result: 0).
    public static class Value {
        public NumberPart asNumber() { return new NumberPart(); }
    }

    // Stand-in: the number of a value (SvgDocumentBuilder reads getValue()); 0.
    public static class NumberPart {
        public double getValue() { return 0; }
    }
}
