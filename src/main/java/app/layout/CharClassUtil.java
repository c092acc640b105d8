package app.layout;

import android.icu.lang.UScript;

/**
 * Tests on OpenType script tags (four letters packed big-endian into an int, 'Arab' = 0x41726162).
 */
public final class CharClassUtil {
    /** Script tags shaped by the complex-script rules: right-to-left, Indic and South-East Asian scripts. */
    private static final String COMPLEX = "Arab Hebr Syrc Thaa Nkoo Mong Deva Beng Guru Gujr Orya Taml Telu Knda Mlym Sinh Thai Laoo Tibt Mymr Khmr";

    private static String name(int tag) {
        return new String(new char[] {(char) (tag >>> 24 & 0xFF), (char) (tag >>> 16 & 0xFF), (char) (tag >>> 8 & 0xFF), (char) (tag & 0xFF)});
    }

    /** Common (Zyyy), inherited (Zinh) and unknown (Zzzz): text that belongs to no script of its own. */
    public static boolean isCommon(int scriptTag) {
        String s = name(scriptTag);
        return s.equals("Zyyy") || s.equals("Zinh") || s.equals("Zzzz");
    }

    /** The script tag of a character (its ISO 15924 code packed as above; 'Zyyy' for common text). */
    public static int classOf(char c) {
        String s = UScript.getShortName(UScript.getScript(c));
        return s.charAt(0) << 24 | s.charAt(1) << 16 | s.charAt(2) << 8 | s.charAt(3);
    }

    /** Inherited script (Zinh): combining marks, which stay in the run before them (TextLineWrapper). */
    public static boolean isStrongClass(int scriptTag) {
        return name(scriptTag).equals("Zinh");
    }

    /** Common (Zyyy) or unknown (Zzzz): a run of them takes the class of the next character with a script of its own. */
    public static boolean isWeakClass(int scriptTag) {
        String s = name(scriptTag);
        return s.equals("Zyyy") || s.equals("Zzzz");
    }

    public static boolean isComplex(int scriptTag) {
        String s = name(scriptTag);
        return s.chars().allMatch(Character::isLetter) && COMPLEX.contains(s);
    }
}
