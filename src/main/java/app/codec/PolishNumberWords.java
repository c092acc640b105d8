package app.codec;

import java.util.ArrayList;

public final class PolishNumberWords extends NumberWordsBase {
    /**
     * The index is the value minus one: index 0 is one and index 18 is nineteen. Zero comes from
     * getZeroWord.
     */
    public static String[] UNITS = {
            "jeden",
            "dwa",
            "trzy",
            "cztery",
            "pięć",
            "sześć",
            "siedem",
            "osiem",
            "dziewięć",
            "dziesięć",
            "jedenaście",
            "dwanaście",
            "trzynaście",
            "czternaście",
            "piętnaście",
            "szesnaście",
            "siedemnaście",
            "osiemnaście",
            "dziewiętnaście",
    };

    public static String[] ORDINAL_UNITS = {
            "pierwszy",
            "drugi",
            "trzeci",
            "czwarty",
            "piąty",
            "szósty",
            "siódmy",
            "ósmy",
            "dziewiąty",
            "dziesiąty",
            "jedenasty",
            "dwunasty",
            "trzynasty",
            "czternasty",
            "piętnasty",
            "szesnasty",
            "siedemnasty",
            "osiemnasty",
            "dziewiętnasty",
    };

    /**
     * The index is the tens digit minus two, so index 0 is twenty.
     */
    public static String[] TENS = {
            "dwadzieścia",
            "trzydzieści",
            "czterdzieści",
            "pięćdziesiąt",
            "sześćdziesiąt",
            "siedemdziesiąt",
            "osiemdziesiąt",
            "dziewięćdziesiąt"
    };

    public static String[] ORDINAL_TENS = {
            "dwudziesty",
            "trzydziesty",
            "czterdziesty",
            "pięćdziesiąty",
            "sześćdziesiąty",
            "siedemdziesiąty",
            "osiemdziesiąty",
            "dziewięćdziesiąty"
    };

    /**
     * getUnitForm reads this table at digit minus one, so only digits 1 to 9 are valid; index 0 is
     * ten.
     */
    public static String[] TENS_COMPOUNDS = {
            "dziesięcio",
            "dwudziesto",
            "trzydziesto",
            "czterdziesto",
            "pięćdziesięcio",
            "sześćdziesięcio",
            "siedemdziesięcio",
            "osiemdziesięcio",
            "dziewięćdziesięcio"
    };

    /**
     * getOrdinalUnitForm reads this table at value minus one, so values 1 to 19 are valid.
     */
    public static String[] UNIT_STEMS = {
            "jedno",
            "dwu",
            "trzy",
            "cztero",
            "pięcio",
            "sześcio",
            "siedmio",
            "ośmio",
            "dziewięcio",
            "dziesięcio",
            "jedenasto",
            "dwunasto",
            "trzynasto",
            "czternasto",
            "piętnasto",
            "szesnasto",
            "siedemnasto",
            "osiemnasto",
            "dziewiętnasto",
    };

    /**
     * Returns the cardinal words for one to nineteen.
     */
    @Override
    public final String[] getUnitWords() {
        return UNITS;
    }

    /**
     * Retrieves an array of ordinal unit words, from "first" to "nineteenth".
     */
    @Override
    public final String[] getOrdinalUnitWords() {
        return ORDINAL_UNITS;
    }

    /**
     * Retrieves an array of string constants that represent the word forms for tens.
     */
    @Override
    public final String[] getTensWords() {
        return TENS;
    }

    /**
     * Retrieves a string array containing ordinal tens words.
     */
    @Override
    public final String[] getOrdinalTensWords() {
        return ORDINAL_TENS;
    }

    /**
     * Checks the base rule and, unless the flag is set, additionally requires that the group at the index is not a nonzero group.
     */
    @Override
    public final boolean isValidGroup(boolean isMale, int currentGroup, ArrayList<Integer> groups, int groupIndex) {
        // With the flag set, the base rule alone decides.
        if (!super.isValidGroup(isMale, currentGroup, groups, groupIndex)) return false;
        if (isMale) return true;
        return !isNonZeroGroup(groups, groupIndex);
    }

    /**
     * Returns the word for zero.
     *
     * @param isMale true for the cardinal form, false for the ordinal form
     * @return "zero" if isMale is true, otherwise "zerowy"
     */
    @Override
    public final String getZeroWord(boolean isMale) {
        return isMale ? "zero" : "zerowy";
    }

    /**
     * Returns the separator placed between words.
     *
     * @return the separator string.
     */
    @Override
    public final String getSeparator() {
        return " ";
    }

    /**
     * Appends the units word of a group to the StringBuilder.
     */
    @Override
    public final void appendGroup(
            StringBuilder collected,
            int unitDigit,
            int magnitudeLevel,
            boolean hasElevenToTwentyNonZero,
            boolean isFinalGroupWithContent,
            boolean isSignificantGroup,
            boolean isMale,
            ArrayList<Integer> groups,
            int groupIndex) {

        // magnitudeLevel goes into isSeparatorNeeded's first parameter and isMale into its fourth.
        boolean needsSeparator = isSeparatorNeeded(magnitudeLevel, hasElevenToTwentyNonZero, isFinalGroupWithContent, isMale, groups, groupIndex);
        String unitWord = getUnitForm(unitDigit, isMale, groups, groupIndex);
        appendWithSeparator(collected, unitWord, needsSeparator, getSeparator());
    }

    /**
     * Appends the hundreds of a group: the digit prefix (unless the digit is one), then the hundreds word.
     */
    @Override
    public final void appendOrdinalGroup(
            StringBuilder collected,
            int unitDigit,
            boolean hasElevenToTwentyNonZero,
            boolean isFinalGroupWithContent,
            boolean hasSimpleContent,
            boolean isSignificantGroup,
            boolean isMale,
            ArrayList<Integer> groups,
            int groupIndex) {

        // isOrder reads the group after groupIndex when its first argument is false and its second
        // is true, so such a group must exist.
        boolean needsSeparator = isOrder(hasElevenToTwentyNonZero, hasSimpleContent, groups, groupIndex);

        // A hundreds digit of one writes no prefix; the hundred word below then stands alone, for
        // example "sto".
        if (unitDigit != 1) {
            String unitWord = "dwie";
            if (!isMale) {
                if (groupIndex == 0) {
                    if (unitDigit != 2)
                        unitWord = getUnitStem(unitDigit, true);
                    else if (!isFinalGroupWithContent)
                        unitWord = "dwu";
                } else if (!isNonZeroGroup(groups, groupIndex)) {
                    if (unitDigit != 2)
                        unitWord = getUnitStem(unitDigit, true);
                } else if (unitDigit != 2) {
                    if (unitDigit != 6)
                        unitWord = getUnitStem(unitDigit, true);
                    else
                        unitWord = "sześć";
                } else {
                    unitWord = "dwu";
                }
            } else if (unitDigit != 2) {
                unitWord = getUnitStem(unitDigit, true);
            }
            appendWithSeparator(collected, unitWord, needsSeparator, getSeparator());
        }

        // Worked examples with the flag set: 1 gives "sto", 2 gives "dwie" + "ście", 3 or 4 gives
        // a stem + "sta", and 5 to 9 give a stem + "set".
        String hundredWord = "set";
        if (!isMale && (groupIndex != 0 || !isFinalGroupWithContent) && (groupIndex == 0 || isNonZeroGroup(groups, groupIndex))) {
            if (groupIndex == 0)
                hundredWord = "setny";
            else if (unitDigit < 5)
                hundredWord = "stu";
        } else if (unitDigit == 1) {
            hundredWord = "sto";
        } else if (unitDigit == 2) {
            hundredWord = "ście";
        } else if (unitDigit == 3 || unitDigit == 4) {
            hundredWord = "sta";
        }

        // The separator is written only when the digit is one; for other digits the hundred word
        // is joined directly to the prefix written above, so 200 reads "dwieście".
        appendWithSeparator(collected, hundredWord, unitDigit == 1 && needsSeparator, getSeparator());
    }

    /**
     * Appends ordinal units to the provided string builder based on the given input parameters.
     */
    @Override
    public final void appendOrdinalUnits(StringBuilder collected, int unitDigit, int magnitudeLevel,
                                         boolean hasElevenToTwentyNonZero, boolean isFinalGroupWithContent,
                                         boolean hasRegularGroup, boolean isMale, ArrayList<Integer> groups, int groupIndex) {
        boolean needsSeparator = isSeparatorNeeded(magnitudeLevel, hasElevenToTwentyNonZero, isFinalGroupWithContent, isMale, groups, groupIndex);

        String ordinalWord = getOrdinalUnitForm(unitDigit, isMale, groups, groupIndex);
        // The word is always appended; an unneeded separator is passed as an empty string rather
        // than suppressed by the flag.
        appendWithSeparator(collected, ordinalWord, true, needsSeparator ? getSeparator() : "");
    }

    /**
     * Appends a unit word followed by an ordinal unit stem to the given builder.
     */
    @Override
    public final void appendTwoDigitGroup(StringBuilder collected, int unitDigit, int ordinalUnitDigit,
                                          int magnitudeLevel, boolean hasElevenToTwentyNonZero,
                                          boolean isFinalGroupWithContent, boolean hasSimpleContent,
                                          boolean isMale, ArrayList<Integer> groups, int groupIndex) {

        boolean needsSeparator = isSeparatorNeeded(magnitudeLevel, hasElevenToTwentyNonZero, isFinalGroupWithContent, isMale, groups, groupIndex);
        // The unit and ordinal words are joined without a space for simple content outside the
        // eleven-to-twenty range, or inside a nonzero group that is not the first without the
        // flag.
        String separator = (!hasElevenToTwentyNonZero && hasSimpleContent) || (!isMale && groupIndex != 0 && isNonZeroGroup(groups, groupIndex)) ? "" : getSeparator();
        String ordinalWord = getUnitForm(unitDigit, isMale, groups, groupIndex) + separator + getOrdinalUnitForm(ordinalUnitDigit, isMale, groups, groupIndex);
        appendWithSeparator(collected, ordinalWord, true, needsSeparator ? getSeparator() : "");
    }

    /**
     * Returns the word for the given digit, using the compound form inside a nonzero group that is not the first.
     */
    public final String getUnitForm(int groupWord, boolean isMale, ArrayList<Integer> groups, int iterator) {
        // With the flag set, the plain digit word is used; index 0 always gets the other form from
        // getDigitWord.
        if (isMale) return getDigitWord(groupWord, true);
        if (iterator == 0) return getDigitWord(groupWord, false);
        if (!isNonZeroGroup(groups, iterator)) return getDigitWord(groupWord, true);
        // Digits above 9 would index past the end of TENS_COMPOUNDS.
        return TENS_COMPOUNDS[groupWord - 1];
    }

    /**
     * Converts a numeric group word to its ordinal unit stem representation.
     */
    public final String getOrdinalUnitForm(int groupWord, boolean isMale, ArrayList<Integer> groups, int iterator) {
        if (isMale) return getUnitStem(groupWord, true);
        if (iterator == 0) return getUnitStem(groupWord, false);
        if (!isNonZeroGroup(groups, iterator)) return getUnitStem(groupWord, true);
        return UNIT_STEMS[groupWord - 1];
    }

    /**
     * Checks whether a separator is needed based on several conditions.
     */
    public static boolean isSeparatorNeeded(int totalGroups, boolean isNotOneGroup,
                                            boolean isFinalGroupWithContent, boolean hasSeparator,
                                            ArrayList<Integer> groups, int iterator) {

        // Returns true only when the first argument is nonzero or isOrder holds, and, in addition,
        // the flag is set, the index is 0, or that group is not a nonzero group.
        if (totalGroups != 0 || isOrder(isNotOneGroup, isFinalGroupWithContent, groups, iterator))
            if (hasSeparator || (iterator == 0 || !isNonZeroGroup(groups, iterator)))
                return true;

        return false;
    }

    /**
     * Returns false when the first flag is clear, the second is set and the next group is a
     * multiple of ten from twenty on (modulo 100); otherwise true.
     */
    public static boolean isOrder(boolean isNotOneGroup, boolean isFinalGroupWithContent,
                                  ArrayList<Integer> groups, int iterator) {
        if (!isNotOneGroup && isFinalGroupWithContent) {
            int next = iterator + 1;
            // For a next group of 40 or 120, the remainder modulo 100 is at least 20 and the last
            // digit is 0, so the result is false; for 115 it is true.
            if (groups.get(next) % 100 >= 20 && groups.get(next) % 10 == 0)
                return false;
        }

        return true;
    }

    /**
     * Returns the word for the given power of a thousand (thousand, million, billion),
     * in the form fitting the count and the flag.
     */
    @Override
    public final String getThousandWord(int magnitudeLevel, boolean isMale, int unitDigit, ArrayList<Integer> groups) {
        // Only levels 1 to 3 are valid; any other level throws IllegalArgumentException.
        switch (magnitudeLevel) {
            case 1 -> {
                if (unitDigit == 1) {
                    // groups.get(0) is read here, so the list must not be empty when the flag is
                    // clear.
                    if (isMale || groups.get(0) != 0) return "tysiąc";
                    return "tysięczny";
                } else {
                    if (!isMale && groups.get(0) == 0) return "tysięczny";
                    int digit = unitDigit % 10;

                    if (digit == 2 || digit == 3 || digit == 4) {
                        // The teens take the genitive form: 2, 23 and 104 give "tysiące", while
                        // 12, 112 and 5 give "tysięcy".
                        int groupsSum = unitDigit % 100;

                        if (groupsSum < 10 || groupsSum > 20) return "tysiące";
                    }

                    return "tysięcy";
                }
            }
            case 2 -> {
                if (isMale) return getPluralForm(unitDigit, "milion", "miliony", "milionów");
                return "milionowy";
            }
            case 3 -> {
                if (isMale) return getPluralForm(unitDigit, "miliard", "miliardy", "miliardów");
                return "miliardowy";
            }
            default -> throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: thousandIndex");
        }
    }

    /**
     * Picks the form agreeing with the count, following the same rule as the thousands case.
     */
    private static String getPluralForm(int count, String one, String few, String many) {
        if (count == 1) return one;
        int digit = count % 10;
        int lastTwo = count % 100;
        if ((digit == 2 || digit == 3 || digit == 4) && (lastTwo < 10 || lastTwo > 20)) return few;
        return many;
    }

    /**
     * Returns the code "i".
     */
    @Override
    public final String getLanguageCode() {
        return "i";
    }

    /**
     * Returns false: this language uses no special gender form.
     */
    @Override
    public final boolean usesSpecialGender() {
        return false;
    }

    /**
     * Returns an empty prefix.
     */
    @Override
    public final String getEmptyPrefix() {
        return "";
    }
}
