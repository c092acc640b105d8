/*
 * Maps style type 1, 2 or 3 to its backslash control-word prefix string. Any other type throws
 * IllegalStateException.
 */
package app.layout;

public final class StyleCodes {
    public static String styleSuffix(int i) {
        if (i == 1) {
            return "\\s";
        }
        if (i == 2) {
            return "\\*\\cs";
        }
        if (i == 3) {
            return "\\*\\ts";
        }
        throw new IllegalStateException("Unexpected style type.");
    }
}
