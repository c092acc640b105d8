package app.layout;

/**
 * Writes a revision-save id (rsid) as WordML keeps it: the run format holds it as the int the reader parsed from
 * its hex text (ContentParser: rsidR under 40, rsidRPr under 30), and the writer gives it back as the eight hex
 * digits of a long hex number (RunWriter's w:rsidR and w:rsidRPr).
 */
public final class RsidFormat {
    private RsidFormat() {
    }

    /** The id as eight hex digits, or null when the format keeps none (so writeIfNotEmpty leaves the attribute out). */
    public static String format(Object rsid) {
        if (!(rsid instanceof Integer)) {
            return null;
        }
        return String.format("%08X", (Integer) rsid);
    }
}
