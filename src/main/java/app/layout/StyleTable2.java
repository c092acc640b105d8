/*
 * Keeps text styles in slots 1–48. getStyle falls back to the nearest lower slot that is set, so
 * with only slot 3 set, getStyle(7) returns it; if no such slot is set it returns null. Slot 0 is
 * never read or written.
 */
package app.layout;

public final class StyleTable2 {
    public TextStyle[] styles = new TextStyle[49];

    public final TextStyle getStyle(int style) {
        if (style <= 0 || style > 48) {
            throw new IllegalArgumentException("Style must be in range between 1 and 48 inclusive.");
        }
        TextStyle result = null;
        while (style > 0 && result == null) {
            result = styles[style--];
        }

        return result;
    }

    public final void setStyle(int style, TextStyle value) {
        if (style <= 0 || style > 48) {
            throw new IllegalArgumentException("Style must be in range between 1 and 48 inclusive.");
        }
        styles[style] = value;
    }

}
