/*
 * Wraps a CssValue or a DecorationSet through the MathArgument constructors; DEFAULT_FILTER is one
 * static instance built from CssValue.NONE.
 */
package app.layout;

public class TextDecorationValue extends MathArgument {
    public static TextDecorationValue DEFAULT_FILTER = new TextDecorationValue(CssValue.NONE);

    public TextDecorationValue( CssValue c) {
        super(c);
    }

    public TextDecorationValue( DecorationSet decorationSet) {
        super(decorationSet);
    }

    /**
     * True only for a lone value that matches CssValue.NONE.
     */
    public final boolean isEmptyPseudo() {
        return getCount() == 1 && getFirst().matchesValue(CssValue.NONE);
    }
}
