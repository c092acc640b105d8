/*
 * Builds two static two-way tables that map RTF theme keywords to integer codes and back, filled
 * once when the class loads. themeFonts uses codes 65537–65540 for the major keywords and
 * 131073–131076 for the minor ones, and themeColors uses 0–15. Every keyword is put into both
 * nameToCode and codeToName, so a new keyword needs both puts to work in both directions.
 */
package app.layout;

import app.codec.TabAlignments;

/**
 * Holds predefined theme color and font keywords.
 **/
public final class RtfColorTable {
    public static TabAlignments themeColors = new TabAlignments(true);

    public static TabAlignments themeFonts;

    static {
        themeFonts = new TabAlignments(true);
        // Major font codes are 65536 plus 1 to 4 and minor ones are 131072 plus 1 to 4 (flo 1, fbi
        // 2, fdb 3, fhi 4); for example, 131076 is 131072 + 4.
        themeFonts.nameToCode.put("\\fhimajor", 65540, true);
        themeFonts.codeToName.put(65540, "\\fhimajor", true);
        themeFonts.nameToCode.put("\\flomajor", 65537, true);
        themeFonts.codeToName.put(65537, "\\flomajor", true);
        themeFonts.nameToCode.put("\\fdbmajor", 65539, true);
        themeFonts.codeToName.put(65539, "\\fdbmajor", true);
        themeFonts.nameToCode.put("\\fbimajor", 65538, true);
        themeFonts.codeToName.put(65538, "\\fbimajor", true);
        themeFonts.nameToCode.put("\\fhiminor", 131076, true);
        themeFonts.codeToName.put(131076, "\\fhiminor", true);
        themeFonts.nameToCode.put("\\flominor", 131073, true);
        themeFonts.codeToName.put(131073, "\\flominor", true);
        themeFonts.nameToCode.put("\\fdbminor", 131075, true);
        themeFonts.codeToName.put(131075, "\\fdbminor", true);
        themeFonts.nameToCode.put("\\fbiminor", 131074, true);
        themeFonts.codeToName.put(131074, "\\fbiminor", true);

        // The ten main and accent colour keywords get codes 0 through 9 in order.
        themeColors.nameToCode.put("\\cmaindarkone", 0, true);
        themeColors.codeToName.put(0, "\\cmaindarkone", true);
        themeColors.nameToCode.put("\\cmainlightone", 1, true);
        themeColors.codeToName.put(1, "\\cmainlightone", true);
        themeColors.nameToCode.put("\\cmaindarktwo", 2, true);
        themeColors.codeToName.put(2, "\\cmaindarktwo", true);
        themeColors.nameToCode.put("\\cmainlighttwo", 3, true);
        themeColors.codeToName.put(3, "\\cmainlighttwo", true);
        themeColors.nameToCode.put("\\caccentone", 4, true);
        themeColors.codeToName.put(4, "\\caccentone", true);
        themeColors.nameToCode.put("\\caccenttwo", 5, true);
        themeColors.codeToName.put(5, "\\caccenttwo", true);
        themeColors.nameToCode.put("\\caccentthree", 6, true);
        themeColors.codeToName.put(6, "\\caccentthree", true);
        themeColors.nameToCode.put("\\caccentfour", 7, true);
        themeColors.codeToName.put(7, "\\caccentfour", true);
        themeColors.nameToCode.put("\\caccentfive", 8, true);
        themeColors.codeToName.put(8, "\\caccentfive", true);
        themeColors.nameToCode.put("\\caccentsix", 9, true);
        themeColors.codeToName.put(9, "\\caccentsix", true);

        // The insertion order differs from the numbering: text one is 12, text two 13, background
        // one 14 and background two 15.
        themeColors.nameToCode.put("\\chyperlink", 10, true);
        themeColors.codeToName.put(10, "\\chyperlink", true);
        themeColors.nameToCode.put("\\cfollowedhyperlink", 11, true);
        themeColors.codeToName.put(11, "\\cfollowedhyperlink", true);
        themeColors.nameToCode.put("\\cbackgroundone", 14, true);
        themeColors.codeToName.put(14, "\\cbackgroundone", true);
        themeColors.nameToCode.put("\\ctextone", 12, true);
        themeColors.codeToName.put(12, "\\ctextone", true);
        themeColors.nameToCode.put("\\cbackgroundtwo", 15, true);
        themeColors.codeToName.put(15, "\\cbackgroundtwo", true);
        themeColors.nameToCode.put("\\ctexttwo", 13, true);
        themeColors.codeToName.put(13, "\\ctexttwo", true);
    }

}
