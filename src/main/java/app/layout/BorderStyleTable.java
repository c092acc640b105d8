package app.layout;

import app.codec.UnitCodes;

/** The RTF border style control words by the border kind they give (the kinds of BorderLine). */
public final class BorderStyleTable {
    public static final UnitCodes styles = new UnitCodes(true);
    private static final java.util.HashMap<Integer, String> wordsByKind = new java.util.HashMap<>();

    static {
        String[] words = { "\\brdrs", "\\brdrth", "\\brdrdb", "\\brdrhair", "\\brdrdot", "\\brdrdash",
                "\\brdrdashd", "\\brdrdashdd", "\\brdrtriple", "\\brdrtnthsg", "\\brdrthtnsg", "\\brdrtnthtnsg",
                "\\brdrtnthmg", "\\brdrthtnmg", "\\brdrtnthtnmg", "\\brdrtnthlg", "\\brdrthtnlg", "\\brdrtnthtnlg",
                "\\brdrwavy", "\\brdrwavydb", "\\brdrdashsm", "\\brdrdashdotstr", "\\brdremboss", "\\brdrengrave",
                "\\brdroutset", "\\brdrinset" };
        int[] kinds = { 1, 2, 3, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27 };
        for (int i = 0; i < words.length; i++) {
            styles.register(words[i], kinds[i], true);
            wordsByKind.put(kinds[i], words[i]);
        }
    }

    /** The control word of a border kind, as the RTF writer writes it; a kind with none (0, no border) is \\brdrnone. */
    public static String nameFor(int kind) {
        String word = wordsByKind.get(kind);
        return word != null ? word : "\\brdrnone";
    }
}
