package app.layout;

public class CssValue2 extends MathArgument {
    public static CssValue2 DEFAULT_FILTER = new CssValue2(CssValue.NONE);

    public CssValue2( CssValue c) {
        super(c);
    }

    public CssValue2( DecorationSet decorationSet) {
        super(decorationSet);
    }

    /**
     * True only for a lone value that matches CssValue.NONE.
     */
    public final boolean isEmptyPseudo() {
        return getCount() == 1 && getFirst().matchesValue(CssValue.NONE);
    }
}
