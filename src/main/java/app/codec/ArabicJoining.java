package app.codec;

import java.util.HashMap;

/**
 * Arabic joining types (Unicode ArabicShaping) and the presentation forms of Arabic
 * Presentation Forms-B.
 */
public final class ArabicJoining {

    /** Joining types as joiningType returns them. */
    public static final int RIGHT = 0, LEFT = 1, DUAL = 2, CAUSING = 3, NONE = 4, TRANSPARENT = 5;

    /** Presentation forms keyed by (form << 16) | character; form 0 initial, 1 medial, 2 final, 3 isolated. */
    public static final FormTable presentationForms = new FormTable();

    /** A character table; lookup gives 0 for a key it does not hold. */
    public static final class FormTable {
        private final HashMap<Integer, Character> forms = new HashMap<>();

        public char lookup(int key) {
            Character c = forms.get(key);
            return c == null ? 0 : c;
        }
    }

    // The letters U+0621..U+063A and U+0641..U+064A in code order, with the number of their forms in
    // Presentation Forms-B, which starts at U+FE80 and gives each letter isolated, final, initial
    // and medial forms in that order.
    private static final String FORM_COUNTS = "122224242444442222444444444444444224";

    static {
        char form = '\uFE80';
        for (int i = 0; i < FORM_COUNTS.length(); i++) {
            char c = (char) (i < 26 ? 0x0621 + i : 0x0641 + i - 26);
            int count = FORM_COUNTS.charAt(i) - '0';
            final int[] order = {3, 2, 0, 1};
            for (int k = 0; k < count; k++)
                presentationForms.forms.put((order[k] << 16) | c, form++);
        }
    }

    private ArabicJoining() {
    }

    /** The joining type of a character: RIGHT, LEFT, DUAL, CAUSING, NONE or TRANSPARENT. */
    public static int joiningType(char c) {
        if (c == '\u200D' || c == '\u0640') return CAUSING;
        if (c == '\u200C' || c == '\u0621' || c == '\u0674') return NONE;
        if (c == '\u0622' || c == '\u0623' || c == '\u0624' || c == '\u0625' || c == '\u0627' || c == '\u0629'
                || (c >= '\u062F' && c <= '\u0632') || c == '\u0648' || (c >= '\u0671' && c <= '\u0677')
                || (c >= '\u0688' && c <= '\u0699') || c == '\u06C0' || (c >= '\u06C3' && c <= '\u06CB')
                || c == '\u06CD' || c == '\u06CF' || c == '\u06D2' || c == '\u06D3' || c == '\u06D5')
            return RIGHT;
        if ((c >= '\u0620' && c <= '\u064A') || (c >= '\u0678' && c <= '\u06BF') || c == '\u06C1' || c == '\u06C2'
                || c == '\u06CC' || c == '\u06CE' || c == '\u06D0' || c == '\u06D1')
            return DUAL;
        int type = Character.getType(c);
        if (type == Character.NON_SPACING_MARK || type == Character.ENCLOSING_MARK || type == Character.FORMAT)
            return TRANSPARENT;
        return NONE;
    }
}
