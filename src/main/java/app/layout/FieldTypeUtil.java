// Field type helpers of ContentParser: the field type of an instruction's first word; the kind of a field type.
package app.layout;

public final class FieldTypeUtil {
    private FieldTypeUtil() {
    }

    /**
     * The kind of a field type. ContentParser gives a field of kind 2 a separator before its end when it has none,
     * and then reads an IMPORT (55) or INCLUDEPICTURE (67) field's separator unchecked: the node after it (the end,
     * when the separator was given) makes the field's empty shape. So these two are of kind 2.
     */
    public static int getFieldKind(int type) {
        if (type == 55 || type == 67) return 2;
        // Stand-in: the other types' kinds no file shows (neutral result: 0).
        return 0;
    }

    /**
     * The engine's field types are the binary Word field types (flt, [MS-DOC]): OdfFieldExporter names each type
     * (3 FieldRef, 13 FieldTOC, 33 FieldPage, 88 FieldHyperlink, ...; 76, 82 and 86 none), and OdfTextImporter and
     * ContentParser build fields with the keyword and type side by side (PAGE 33, REF 3, PAGEREF 37, SET 6, SEQ 12,
     * XE 4, HYPERLINK 88, NUMPAGES 26, MERGEFIELD 59, FORMTEXT 70, DOCPROPERTY 85, ...). Each keyword stands at its
     * type; 0 (FieldNone), 1 (FieldCannotParse) and 2 (FieldRefNoKeyword) have none.
     */
    private static final String[] KEYWORDS = {
        null, null, null, "REF", "XE", "FTNREF", "SET", "IF", "INDEX", "TC",
        "STYLEREF", "RD", "SEQ", "TOC", "INFO", "TITLE", "SUBJECT", "AUTHOR", "KEYWORDS", "COMMENTS",
        "LASTSAVEDBY", "CREATEDATE", "SAVEDATE", "PRINTDATE", "REVNUM", "EDITTIME", "NUMPAGES", "NUMWORDS", "NUMCHARS", "FILENAME",
        "TEMPLATE", "DATE", "TIME", "PAGE", "=", "QUOTE", "INCLUDE", "PAGEREF", "ASK", "FILLIN",
        "DATA", "NEXT", "NEXTIF", "SKIPIF", "MERGEREC", "DDE", "DDEAUTO", "GLOSSARY", "PRINT", "EQ",
        "GOTOBUTTON", "MACROBUTTON", "AUTONUMOUT", "AUTONUMLGL", "AUTONUM", "IMPORT", "LINK", "SYMBOL", "EMBED", "MERGEFIELD",
        "USERNAME", "USERINITIALS", "USERADDRESS", "BARCODE", "DOCVARIABLE", "SECTION", "SECTIONPAGES", "INCLUDEPICTURE", "INCLUDETEXT", "FILESIZE",
        "FORMTEXT", "FORMCHECKBOX", "NOTEREF", "TOA", "TA", "MERGESEQ", null, "PRIVATE", "DATABASE", "AUTOTEXT",
        "COMPARE", "ADDIN", null, "FORMDROPDOWN", "ADVANCE", "DOCPROPERTY", null, "CONTROL", "HYPERLINK", "AUTOTEXTLIST",
        "LISTNUM", "HTMLCONTROL", "BIDIOUTLINE", "ADDRESSBLOCK", "GREETINGLINE", "SHAPE",
    };

    /** The types OdfFieldExporter names beyond flt's: FieldCitation, FieldBibliography, FieldDisplayBarcode, FieldMergeBarcode. */
    private static final String[] OTHER_KEYWORDS = {"CITATION", "BIBLIOGRAPHY", "DISPLAYBARCODE", "MERGEBARCODE"};
    private static final int[] OTHER_TYPES = {1980, 100500, 6301, 6302};

    /**
     * The field type of a field instruction's first word (ContentParser's w:fldSimple); the keyword's case is
     * ignored, as OdfFieldExporter finds ADVANCE in a lower-cased code. A word that is no keyword gives 0.
     */
    public static int parseFieldType(String name) {
        for (int type = 0; type < KEYWORDS.length; type++) {
            if (KEYWORDS[type] != null && KEYWORDS[type].equalsIgnoreCase(name)) return type;
        }
        for (int i = 0; i < OTHER_KEYWORDS.length; i++) {
            if (OTHER_KEYWORDS[i].equalsIgnoreCase(name)) return OTHER_TYPES[i];
        }
        return 0;
    }
}
