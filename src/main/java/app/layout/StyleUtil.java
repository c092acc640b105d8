package app.layout;

/**
 * Tests on the kind codes of text spans. A span's kind carries its line-break class in bits
 * 0x1c00, the part Span2.getType keeps: the kinds TextLineWrapper gives word tokens (9217), a
 * non-breaking space (9747) and the zero-width joiners (9752, 9753) are of class 0x0400, the
 * spaces (10754, 10768...) of 0x0800, the dashes of 0x0c00, a cell or tab (12803) of 0x1000, and
 * the breaks (21537 for '\r', and 21788, 21515, 21514, 21779 for its break, page-break, section
 * and footnote events) of 0x1400.
 */
public final class StyleUtil {
    private StyleUtil() {
    }

    /** A word kind (class 0x0400): no line break may fall between two such spans. */
    public static boolean isWordType(int type) {
        return (type & 0x1c00) == 0x0400;
    }

    /**
     * A break kind (class 0x1400), which ends the line it leads. 5121, the kind Span2.resetType
     * gives list-label runs, carries the same class bits but is no break.
     */
    public static boolean isBreakType(int type) {
        return type != 5121 && (type & 0x1c00) == 0x1400;
    }

    /**
     * A blank kind that shows a formatting mark (TextLineRenderer draws one for each): the
     * non-breaking space, the space, the en, em and four-per-em spaces, the ideographic space and
     * the zero-width space.
     */
    public static boolean isMathType(int type) {
        switch (type) {
            case 9747:
            case 10754:
            case 10768:
            case 10769:
            case 10770:
            case 10782:
            case 10783:
                return true;
            default:
                return false;
        }
    }

    /** Whether a node type is a special one (a node of no ordinary text). */
    // Stand-in: no file shows which node types are special.
    public static boolean isSpecialType(int nodeType) {
        return false;
    }

    /** Whether a node type is a text one (LabelUtil and the line code test frames and spans by it). */
    // Stand-in: no file shows which node types count as text.
    public static boolean isTextType(int nodeType) {
        return false;
    }

    /** Whether a language is written in a vertical script. */
    // Stand-in: no file shows which languages are.
    public static boolean isVerticalScript(int language) {
        return false;
    }

    /** Whether the language id is a math script (DrawingWriter2 tests a math span's language). */
    // Stand-in: no file shows which languages are.
    public static boolean isMathScript(int language) {
        return false;
    }
}
