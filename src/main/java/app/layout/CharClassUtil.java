package app.layout;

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

    public static boolean isComplex(int scriptTag) {
        String s = name(scriptTag);
        return s.chars().allMatch(Character::isLetter) && COMPLEX.contains(s);
    }
}
