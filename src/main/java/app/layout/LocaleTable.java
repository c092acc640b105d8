package app.layout;

import app.codec.Color2;
import org.apache.poi.util.LocaleID;

/**
 * Run property values of the WordprocessingML readers: the names RunPropertiesWriter writes, read
 * back to the codes it writes them from. Both spellings are read: the strict camelCase one
 * ("dotDash") and the hyphenated one ("dot-dash"). An unknown or missing name gives the code of
 * "none" (0).
 */
public final class LocaleTable {
    private static final String[] HIGHLIGHTS = {"none", "black", "blue", "cyan", "green", "magenta", "red",
            "yellow", "white", "darkBlue", "darkCyan", "darkGreen", "darkMagenta", "darkRed", "darkYellow",
            "darkGray", "lightGray"};
    /** Underline names at their codes; null where a code has no name of its own. */
    private static final String[] UNDERLINES = new String[56];
    private static final String[] EFFECTS = {"none", "lights", "blinkBackground", "sparkle", "antsBlack", "antsRed",
            "shimmer"};
    private static final String[] VERTICAL_ALIGNMENTS = {"baseline", "superscript", "subscript"};
    private static final String[] EMPHASIS_MARKS = {"none", "dot", "comma", "circle", "underDot"};
    private static final String[] FONT_HINTS = {"default", "eastAsia", "cs"};
    private static final String[] BRACKETS = {"none", "round", "square", "angle", "curly"};

    static {
        UNDERLINES[0] = "none";
        UNDERLINES[1] = "single";
        UNDERLINES[2] = "words";
        UNDERLINES[3] = "double";
        UNDERLINES[4] = "dotted";
        UNDERLINES[6] = "thick";
        UNDERLINES[7] = "dash";
        UNDERLINES[9] = "dotDash";
        UNDERLINES[10] = "dotDotDash";
        UNDERLINES[11] = "wave";
        UNDERLINES[20] = "dottedHeavy";
        UNDERLINES[23] = "dashedHeavy";
        UNDERLINES[25] = "dashDotHeavy";
        UNDERLINES[26] = "dashDotDotHeavy";
        UNDERLINES[27] = "wavyHeavy";
        UNDERLINES[39] = "dashLong";
        UNDERLINES[43] = "wavyDouble";
        UNDERLINES[55] = "dashLongHeavy";
    }

    /**
     * w:rubyAlign values by the ruby alignment code (RubyWriter writes them, ContentParser reads them so): 0 center,
     * 1 distributeLetter, 2 distributeSpace, 3 left, 4 right, 5 rightVertical.
     */
    public static final app.codec.TabAlignments rubyAlignments = new app.codec.TabAlignments(true);

    static {
        String[] names = {"center", "distributeLetter", "distributeSpace", "left", "right", "rightVertical"};
        for (int i = 0; i < names.length; i++) {
            rubyAlignments.put(names[i], i);
        }
    }

    private LocaleTable() {
    }

    /** The position of name in names, read in either spelling; 0 when it is not there. */
    private static int indexOf(String[] names, String name) {
        if (name == null) {
            return 0;
        }
        for (int i = 0; i < names.length; i++) {
            if (names[i] != null && (names[i].equals(name) || hyphenated(names[i]).equals(name))) {
                return i;
            }
        }
        return 0;
    }

    /** "dotDash" as the transitional files write it: "dot-dash". */
    private static String hyphenated(String name) {
        StringBuilder b = new StringBuilder(name.length() + 4);
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (Character.isUpperCase(c)) {
                b.append('-').append(Character.toLowerCase(c));
            } else {
                b.append(c);
            }
        }
        return b.toString();
    }

    /** The highlight colour of the 16-colour palette; "none" gives the automatic colour. */
    public static Color2 parseHighlight(String name) {
        return ColorIndexer.lookup(indexOf(HIGHLIGHTS, name));
    }

    public static int parseUnderline(String name) {
        return indexOf(UNDERLINES, name);
    }

    public static int parseTextEffect(String name) {
        return indexOf(EFFECTS, name);
    }

    /** 1 superscript, 2 subscript, 0 baseline. */
    public static int parseVerticalAlignment(String name) {
        return indexOf(VERTICAL_ALIGNMENTS, name);
    }

    public static int parseEmphasis(String name) {
        return indexOf(EMPHASIS_MARKS, name);
    }

    /** 1 East Asian ("eastAsia", "fareast" in the transitional files), 2 complex script, 0 default. */
    public static int parseFontHint(String name) {
        return "fareast".equals(name) ? 1 : indexOf(FONT_HINTS, name);
    }

    /** Brackets around combined characters: 1 round, 2 square, 3 angle, 4 curly, 0 none. */
    public static int parseBrackets(String name) {
        return indexOf(BRACKETS, name);
    }

    /**
     * The Windows language id (LCID) of a language tag as the lang attributes hold it ("en-US"
     * gives 1033), from POI's LocaleID table; a tag the table does not know gives 0, the code
     * that stands for no language ("x-none"). The flag the readers pass does not change the lookup.
     */
    public static int parseLanguage(String tag, boolean flag) {
        LocaleID id = tag == null ? null : LocaleID.lookupByLanguageTag(tag);
        return id != null ? id.getLcid() : 0;
    }

    // Stand-in: the language tag a style sheet's defaults give (SdtUpdater switches a date control's locale to it); the option
    // that holds it is not shown, so none is given and the date is formatted in the current locale.
    public static String getLanguage(StyleSheet styles, boolean strict) {
        return null;
    }

    /** The language tag of a Windows language id, the reverse of parseLanguage; null for an id the table does not know. */
    public static String languageCode(int code, boolean strict) {
        LocaleID id = LocaleID.lookupByLcid(code);
        return id != null ? id.getLanguageTag() : null;
    }

    /**
     * The w:br type of a break character, as ContentParser.readBreakChar reads it back: '\f'
     * page, '\u000e' column, '\u000b' textWrapping; null for any other character. The flag the
     * writer passes does not change the name.
     */
    public static String getBreakTypeName(char breakChar, boolean flag) {
        switch (breakChar) {
            case '\f':
                return "page";
            case '\u000e':
                return "column";
            case '\u000b':
                return "textWrapping";
            default:
                return null;
        }
    }

    /** The w:clear value of a text-wrapping break's clear code as ContentParser reads it: 1 left, 2 right, 3 all, 0 none. */
    public static String getClearValue(int code) {
        switch (code) {
            case 1:
                return "left";
            case 2:
                return "right";
            case 3:
                return "all";
            default:
                return "none";
        }
    }

    /** The line-break rule names RunPropertiesParser matches a rule by (their positions select the rule). */
    // Stand-in: no file gives the names; every name is unknown.
    public static final app.codec.ContentTypeTable ruleNames = new app.codec.ContentTypeTable();

    /**
     * The attribute value names ContentParser matches break types, clear types and ruby alignments by, at the
     * positions its switches read them (the ECMA-376 ST_BrType, ST_BrClear and ST_RubyAlign names of the codes each
     * case gives). No file gives the table's other names, so they are unknown (null).
     */
    public static final app.codec.ContentTypeTable values = new app.codec.ContentTypeTable(valueNames());

    private static String[] valueNames() {
        String[] names = new String[101];
        names[21] = "left";
        names[22] = "right";
        names[23] = "all";
        names[24] = "page";
        names[25] = "column";
        names[26] = "textWrapping";
        names[98] = "distributeLetter";
        names[99] = "distributeSpace";
        names[100] = "rightVertical";
        return names;
    }

    /** The locale info of a locale code (LabelUtil writes the document's language from it). */
    // Stand-in: no file gives the locales' info.
    public static LocaleInfo lookup(int localeCode, boolean exact) {
        return null;
    }
}
