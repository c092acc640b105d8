package app.layout;

/**
 * The running number of one list level while a list is numbered (ListNumbering): the level's
 * properties and how many of its items have been counted so far.
 */
public final class LevelCounter {
    public final LevelProperties level;
    public int count;

    public LevelCounter(LevelProperties level) {
        this.level = level;
    }

    /** The level's number: its start for the first item counted, one more for each further one. */
    public int number() {
        return level.getStart() + count - 1;
    }

    /**
     * The number in the level's format, the RTF spec's \levelnfc codes (WordReadState.readLevel, DocumentPreparer):
     * 1 and 2 upper and lower roman, 3 and 4 upper and lower letter (A to Z, then AA to ZZ and so on, ECMA-376's
     * upperLetter), 23 a bullet and 255 none (no number), any other decimal.
     */
    public String format() {
        int value = number();
        switch (level.getNumberFormat()) {
            case 1:
            case 2: {
                StringBuilder roman = new StringBuilder();
                int[] values = {1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1};
                String[] digits = {"M", "CM", "D", "CD", "C", "XC", "L", "XL", "X", "IX", "V", "IV", "I"};
                for (int i = 0; i < values.length; i++) {
                    for (; value >= values[i]; value -= values[i]) {
                        roman.append(digits[i]);
                    }
                }
                return level.getNumberFormat() == 1 ? roman.toString() : roman.toString().toLowerCase();
            }
            case 3:
            case 4: {
                char letter = (char) ((level.getNumberFormat() == 3 ? 'A' : 'a') + (value - 1) % 26);
                return String.valueOf(letter).repeat((value - 1) / 26 + 1);
            }
            case 23:
            case 255:
                return "";
            default:
                return Integer.toString(value);
        }
    }
}
