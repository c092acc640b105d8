package app.layout;

import app.layout.support.CharTable;

/**
 * Column letters of cell references: A is column 0, Z is 25, AA is 26 (the reverse of
 * CellReference.toString).
 */
public final class ColumnUtil {
    public static final CharTable letters = new CharTable("ABCDEFGHIJKLMNOPQRSTUVWXYZ");

    private ColumnUtil() {
    }

    /** The 0-based column of letters such as "B" or "AB". */
    public static int parseColumn(String name) {
        int column = 0;
        for (int i = 0; i < name.length(); i++) {
            column = column * 26 + (Character.toUpperCase(name.charAt(i)) - 'A' + 1);
        }
        return column - 1;
    }
}
