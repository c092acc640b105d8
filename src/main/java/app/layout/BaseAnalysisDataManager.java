package app.layout;

import app.codec.IntMap;
import app.codec.PageStyle;

/**
 * Character data of math text: which characters are operators and signs (spacing), and the mapping of
 * letters and digits to the Mathematical Alphanumeric Symbols of a math font. Keys are the font family
 * shifted left by 8 above the font style; families are roman 0, script 1, fraktur 2, double-struck 3,
 * sans-serif 4, monospace 5; styles plain 0, bold 1, italic 2, bold italic 3. offsetTable holds per key
 * the offsets for a-z, A-Z, Greek small, Greek capital and 0-9 (0 where the font has no such letters);
 * baseMappings holds the letters that lie elsewhere (Letterlike Symbols). Built mappings are kept in
 * mappingCache, filled under mappingLock.
 */
public final class BaseAnalysisDataManager {
    public static final Object mappingLock = new Object();
    public static final IntMap<PageStyle> mappingCache = new IntMap<>();
    public static final IntMap<int[]> offsetTable = new IntMap<>();
    public static final IntMap<PageStyle> baseMappings = new IntMap<>();
    /** Operators that take no space after a sign. */
    public static final char[] excludedChars = {',', ';', ':', '!'};
    private static final String SIGNS = "+-\u00b1\u2213\u2212";
    private static final String OPERATORS = SIGNS + "=<>*/\\,;:!\u00d7\u00f7\u00b7\u2219\u2217\u2260\u2264\u2265\u2248\u2261\u223c\u2245\u221d\u2208\u2209\u2282\u2283\u2286\u2287\u222a\u2229\u2227\u2228\u2192\u2190\u2194\u21d2\u21d0\u21d4\u2218\u2295\u2297";

    private BaseAnalysisDataManager() {
    }

    public static boolean isSign(char c) {
        return c != 0 && SIGNS.indexOf(c) >= 0;
    }

    public static boolean isOperator(char c) {
        return c != 0 && OPERATORS.indexOf(c) >= 0;
    }

    public static boolean contains(char[] chars, char c) {
        for (char each : chars) {
            if (each == c) {
                return true;
            }
        }
        return false;
    }

    /** Puts every entry of from into to (a null from puts nothing). */
    public static void copyMappings(PageStyle from, PageStyle to) {
        if (from == null) {
            return;
        }
        for (int key : from.keys()) {
            to.put(key, from.get(key), false);
        }
    }

    /** Targets of a, A, Greek alpha, Greek Alpha and 0 (0: left as it is). */
    private static void offsets(int family, int style, int small, int capital, int greekSmall, int greekCapital, int digit) {
        offsetTable.put(family << 8 | style, new int[] {
            small == 0 ? 0 : small - 'a', capital == 0 ? 0 : capital - 'A',
            greekSmall == 0 ? 0 : greekSmall - '\u03b1', greekCapital == 0 ? 0 : greekCapital - '\u0391',
            digit == 0 ? 0 : digit - '0'});
    }

    private static void holes(int family, int style, String letters, String targets) {
        PageStyle map = new PageStyle();
        for (int i = 0; i < letters.length(); i++) {
            map.put(letters.charAt(i), targets.charAt(i), false);
        }
        baseMappings.put(family << 8 | style, map, false);
    }

    static {
        offsets(0, 0, 0, 0, 0, 0, 0);
        offsets(0, 1, 0x1d41a, 0x1d400, 0x1d6c2, 0x1d6a8, 0x1d7ce);
        offsets(0, 2, 0x1d44e, 0x1d434, 0x1d6fc, 0x1d6e2, 0);
        offsets(0, 3, 0x1d482, 0x1d468, 0x1d736, 0x1d71c, 0x1d7ce);
        offsets(1, 0, 0x1d4b6, 0x1d49c, 0, 0, 0);
        offsets(1, 1, 0x1d4ea, 0x1d4d0, 0, 0, 0);
        offsets(1, 2, 0x1d4b6, 0x1d49c, 0, 0, 0);
        offsets(1, 3, 0x1d4ea, 0x1d4d0, 0, 0, 0);
        offsets(2, 0, 0x1d51e, 0x1d504, 0, 0, 0);
        offsets(2, 1, 0x1d586, 0x1d56c, 0, 0, 0);
        offsets(2, 2, 0x1d51e, 0x1d504, 0, 0, 0);
        offsets(2, 3, 0x1d586, 0x1d56c, 0, 0, 0);
        for (int style = 0; style < 4; style++) {
            offsets(3, style, 0x1d552, 0x1d538, 0, 0, 0x1d7d8);
        }
        offsets(4, 0, 0x1d5ba, 0x1d5a0, 0, 0, 0x1d7e2);
        offsets(4, 1, 0x1d5ee, 0x1d5d4, 0x1d770, 0x1d756, 0x1d7ec);
        offsets(4, 2, 0x1d622, 0x1d608, 0, 0, 0x1d7e2);
        offsets(4, 3, 0x1d656, 0x1d63c, 0x1d7aa, 0x1d790, 0x1d7ec);
        for (int style = 0; style < 4; style++) {
            offsets(5, style, 0x1d68a, 0x1d670, 0, 0, 0x1d7f6);
        }
        holes(0, 2, "h", "\u210e");
        for (int style = 0; style < 4; style += 2) {
            holes(1, style, "BEFHILMRego", "\u212c\u2130\u2131\u210b\u2110\u2112\u2133\u211b\u212f\u210a\u2134");
            holes(2, style, "CHIRZ", "\u212d\u210c\u2111\u211c\u2128");
        }
        for (int style = 0; style < 4; style++) {
            holes(3, style, "CHNPQRZ", "\u2102\u210d\u2115\u2119\u211a\u211d\u2124");
        }
    }
}
