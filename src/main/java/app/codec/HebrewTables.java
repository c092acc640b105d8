package app.codec;

/**
 * Reading a number written in Hebrew letters (a year such as תשפ"ד): each letter from alef (U+05D0)
 * to tav (U+05EA) has its numeric weight and the group it belongs to (column 0 units, 1 tens, 2
 * hundreds); the transition table takes a state and a column (8 a geresh ', 9 a gershayim ") to the
 * next state. Letters go from the larger groups to the smaller (hundreds may repeat: תת is 800); a
 * geresh after the letters, or a gershayim before the last letter, closes the number (state 100);
 * -1 rejects it.
 */
public final class HebrewTables {
    /** A letter's weight and column. */
    public static final class Entry {
        public final int weight;
        public final int column;

        public Entry(int weight, int column) {
            this.weight = weight;
            this.column = column;
        }
    }

    public static final char lastLetter = '\u05EA';

    public static final Entry[] entries;

    // States: 0 start, 1 after a hundred, 2 after a ten, 3 after a unit, 4 after the gershayim.
    public static final int[][] transitions = {
            // units tens hundreds (3-7 unused)          '    "
            {3, 2, 1, -1, -1, -1, -1, -1, -1, -1},
            {3, 2, 1, -1, -1, -1, -1, -1, 100, 4},
            {3, -1, -1, -1, -1, -1, -1, -1, 100, 4},
            {-1, -1, -1, -1, -1, -1, -1, -1, 100, 4},
            {100, 100, 100, -1, -1, -1, -1, -1, -1, -1},
    };

    static {
        // alef..tav with the final forms of kaf, mem, nun, pe and tsadi in their places.
        int[] weights = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 20, 20, 30, 40, 40, 50, 50, 60, 70, 80, 80, 90, 90, 100, 200, 300, 400};
        entries = new Entry[weights.length];
        for (int i = 0; i < weights.length; i++) {
            int w = weights[i];
            entries[i] = new Entry(w, w < 10 ? 0 : w < 100 ? 1 : 2);
        }
    }

    private HebrewTables() {
    }
}
