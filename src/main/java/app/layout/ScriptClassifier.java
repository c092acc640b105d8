package app.layout;

import java.util.HashMap;

/**
 * The script a character is written in, as the four-letter ISO 15924 code packed big-endian into an
 * int ('Latn' = 0x4C61746E), the form span signatures, CharClassUtil and CodeTableHelper read.
 * Punctuation, digits and spaces give 'Zyyy', combining marks 'Zinh', unassigned code points 'Zzzz'.
 */
public final class ScriptClassifier {
    /** The codes of the Unicode scripts; a code this runtime's Character.UnicodeScript lacks is skipped. */
    private static final String CODES = "Zyyy Zinh Zzzz Latn Grek Cyrl Armn Hebr Arab Syrc Thaa Deva Beng Guru Gujr Orya"
            + " Taml Telu Knda Mlym Sinh Thai Laoo Tibt Mymr Geor Hang Ethi Cher Cans Ogam Runr Khmr Mong Hira Kana"
            + " Bopo Hani Yiii Ital Goth Dsrt Tglg Hano Buhd Tagb Limb Tale Linb Ugar Shaw Osma Cprt Brai Bugi Copt"
            + " Talu Glag Tfng Sylo Xpeo Khar Bali Xsux Phnx Phag Nkoo Sund Batk Lepc Olck Vaii Saur Kali Rjng Lyci"
            + " Cari Lydi Cham Lana Tavt Avst Egyp Samr Mand Lisu Bamu Java Mtei Armi Sarb Prti Phli Orkh Brah Kthi"
            + " Mero Merc Sora Cakm Shrd Takr Plrd Aghb Bass Dupl Elba Gran Hmng Khoj Lina Mahj Mani Mend Modi Mroo"
            + " Narb Nbat Palm Pauc Perm Phlp Sidd Sind Tirh Wara Ahom Hluw Hatr Mult Hung Sgnw Adlm Bhks Marc Newa"
            + " Osge Tang Gonm Nshu Soyo Zanb Rohg Sogo Sogd Dogr Gong Maka Medf Elym Nand Hmnp Wcho Yezi Chrs Diak"
            + " Kits";

    private static final HashMap<Character.UnicodeScript, Integer> TAGS = new HashMap<>();

    static {
        for (String code : CODES.split(" ")) {
            try {
                TAGS.put(Character.UnicodeScript.forName(code), code.charAt(0) << 24 | code.charAt(1) << 16 | code.charAt(2) << 8 | code.charAt(3));
            } catch (IllegalArgumentException e) {
                // a script newer than this runtime
            }
        }
    }

    public static int classify(char ch) {
        Integer tag = TAGS.get(Character.UnicodeScript.of(ch));
        return tag != null ? tag : 0x5A7A7A7A; // Zzzz
    }
}
