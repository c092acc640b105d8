package app.layout;

/** Classes of characters the text parsers test for. */
public final class CharClass {
    private CharClass() {}

    /** A control character (U+0000..U+001F, U+007F..U+009F). */
    public static boolean isControl(char c) {
        return Character.isISOControl(c);
    }

    /** A character an autolinked URI may not hold: a control, a space, '<' or '>' (CommonMark). */
    public static boolean isSpecial(char c) {
        return isControl(c) || c == ' ' || c == '<' || c == '>';
    }

    /** Whether a node type is a special one (TextRunSorter tests a run end's by it). */
    // Stand-in: no file shows which node types are special.
    public static boolean isSpecialType(int nodeType) {
        return false;
    }

    /** Whether a wrap mode fits a text box to its text (LayoutEngine measures a paragraph of such a box by its lines). */
    // Stand-in: no file shows which wrap modes fit; none does, so LayoutEngine gives each paragraph the full box width.
    public static boolean isAutoFit(int wrapMode) {
        return false;
    }
}
