package app.codec;

import java.util.ArrayList;

/**
 * Writes a non-negative number in words, cardinal ("two hundred") or ordinal ("two hundredth").
 * The number is cut into groups of three digits, the units group at index 0; each group is
 * written from the highest down through the hooks of a language, followed by the word of its
 * power of a thousand. The flag named isMale in the hooks is true for the cardinal form.
 */
public abstract class NumberWordsBase {

    public abstract String[] getUnitWords();

    public abstract String[] getOrdinalUnitWords();

    /** Index 0 is twenty. */
    public abstract String[] getTensWords();

    public abstract String[] getOrdinalTensWords();

    public abstract String getZeroWord(boolean isMale);

    public abstract String getSeparator();

    /** Appends the word of a round tens digit (2 to 9). */
    public abstract void appendGroup(StringBuilder collected, int unitDigit, int magnitudeLevel,
                                     boolean hasElevenToTwentyNonZero, boolean isFinalGroupWithContent,
                                     boolean isSignificantGroup, boolean isMale, ArrayList<Integer> groups, int groupIndex);

    /** Appends the hundreds of a group, digit unitDigit. */
    public abstract void appendOrdinalGroup(StringBuilder collected, int unitDigit, boolean hasElevenToTwentyNonZero,
                                            boolean isFinalGroupWithContent, boolean hasSimpleContent,
                                            boolean isSignificantGroup, boolean isMale, ArrayList<Integer> groups, int groupIndex);

    /** Appends the word of a value from 1 to 19. */
    public abstract void appendOrdinalUnits(StringBuilder collected, int unitDigit, int magnitudeLevel,
                                            boolean hasElevenToTwentyNonZero, boolean isFinalGroupWithContent,
                                            boolean hasRegularGroup, boolean isMale, ArrayList<Integer> groups, int groupIndex);

    /** Appends a tens digit (2 to 9) and a units digit (1 to 9). */
    public abstract void appendTwoDigitGroup(StringBuilder collected, int unitDigit, int ordinalUnitDigit,
                                             int magnitudeLevel, boolean hasElevenToTwentyNonZero,
                                             boolean isFinalGroupWithContent, boolean hasSimpleContent,
                                             boolean isMale, ArrayList<Integer> groups, int groupIndex);

    /** The word of the power of a thousand at magnitudeLevel (1 to 3) for a group of the given value. */
    public abstract String getThousandWord(int magnitudeLevel, boolean isMale, int unitDigit, ArrayList<Integer> groups);

    public abstract String getLanguageCode();

    public abstract boolean usesSpecialGender();

    public abstract String getEmptyPrefix();

    /**
     * Whether the group is written by the word of its power alone: a single one above the units
     * group ("thousand", not "one thousand").
     */
    public boolean isValidGroup(boolean isMale, int currentGroup, ArrayList<Integer> groups, int groupIndex) {
        return currentGroup == 1 && groupIndex > 0;
    }

    /** Whether every group below groupIndex is zero, so that group holds the last words of the number. */
    public static boolean isNonZeroGroup(ArrayList<Integer> groups, int groupIndex) {
        for (int i = 0; i < groupIndex; i++)
            if (groups.get(i) != 0) return false;
        return true;
    }

    /** The cardinal or ordinal word of a value from 1 to 19. */
    public String getUnitStem(int value, boolean isMale) {
        return (isMale ? getUnitWords() : getOrdinalUnitWords())[value - 1];
    }

    /** The cardinal or ordinal word of a tens digit from 2 to 9. */
    public String getDigitWord(int tensDigit, boolean isMale) {
        return (isMale ? getTensWords() : getOrdinalTensWords())[tensDigit - 2];
    }

    /** Appends the word, after the separator when one is asked for and the text has no separator at its end yet. */
    public static void appendWithSeparator(StringBuilder collected, String word, boolean needsSeparator, String separator) {
        int n = collected.length();
        if (needsSeparator && n > 0 && !(n >= separator.length() && collected.substring(n - separator.length()).equals(separator)))
            collected.append(separator);
        collected.append(word);
    }

    /** The words of a number from 0 to Integer.MAX_VALUE; isMale true gives the cardinal form. */
    public String toWords(int number, boolean isMale) {
        if (number < 0) throw new IllegalArgumentException("number");
        if (number == 0) return getEmptyPrefix() + getZeroWord(isMale);
        ArrayList<Integer> groups = new ArrayList<>();
        for (int n = number; n > 0; n /= 1000) groups.add(n % 1000);
        StringBuilder collected = new StringBuilder(getEmptyPrefix());
        String separator = getSeparator();
        for (int i = groups.size() - 1; i >= 0; i--) {
            int group = groups.get(i);
            if (group == 0) continue;
            // An ordinal group that ends the number is one compound word: start it on its own.
            boolean compound = !isMale && i > 0 && isNonZeroGroup(groups, i);
            if (compound) appendWithSeparator(collected, "", true, separator);
            if (!isValidGroup(isMale, group, groups, i)) {
                int hundreds = group / 100, rest = group % 100, tens = rest / 10, units = rest % 10;
                boolean notOne = group != 1;
                if (hundreds > 0)
                    appendOrdinalGroup(collected, hundreds, notOne, rest != 0, rest != 0, i == 0, isMale, groups, i);
                if (rest > 0 && rest < 20)
                    appendOrdinalUnits(collected, rest, i, notOne, false, i == 0, isMale, groups, i);
                else if (rest > 0 && units == 0)
                    appendGroup(collected, tens, i, notOne, false, i == 0, isMale, groups, i);
                else if (rest > 0)
                    appendTwoDigitGroup(collected, tens, units, i, notOne, false, false, isMale, groups, i);
            }
            if (i > 0)
                appendWithSeparator(collected, getThousandWord(i, isMale, group, groups), !compound, separator);
        }
        return collected.toString();
    }
}
