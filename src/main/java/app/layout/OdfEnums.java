// Stand-in: the ODF name of a tab alignment from the exporter's name table, and the ODF style name of a style (ParagraphWriter, OdfFieldExporter); the names are not given here (neutral results: null). Its value tables (VALUES, ALIGNMENTS, valueTable, labelAlignments, numberFormats, styleCodes, verticalAligns) are not given either: VALUES, valueTable, verticalAligns, labelAlignments and numberFormats are empty, ALIGNMENTS is null, and styleCodes looks a keyword up in VALUES.
package app.layout;

public final class OdfEnums {
    private OdfEnums() {
    }

    public static String lookupTabAlign(int alignment, Object names) {
        return null;
    }

    public static String styleNameFor(Object style) {
        return null;
    }

    // Stand-in: the ODF value names are not given here (an empty list).
    public static final java.util.List<String> VALUES = java.util.Collections.emptyList();

    // Stand-in: the tab alignment table is not given here.
    public static final app.codec.TabAlignments ALIGNMENTS = null;

    // Stand-in: a paragraph's vertical alignment (property 1510) by name, read by StyleImporter (lookup(value, 2): 2
    // leaves it unset) and written back by ParagraphWriter (verticalAligns, the same table the other way); no file
    // gives the names, so it is empty.
    public static final app.codec.TabAlignments valueTable = new app.codec.TabAlignments(true);
    public static final app.codec.TabAlignments verticalAligns = valueTable;

    // Stand-in: the list level label alignments ListLevelReader parses (Integer.MIN_VALUE when none matches); no file
    // gives the names, so it is empty.
    public static final app.codec.TabAlignments labelAlignments = new app.codec.TabAlignments(true);

    // Stand-in: the style:text-position keyword ("super", "sub") TextStyleConverter reads as property 210
    // (parseOrDefault(word, 0): 0 leaves the text on the baseline); no file gives the names, so it is empty.
    public static final app.codec.TabAlignments numberFormats = new app.codec.TabAlignments(true);

    // The position of an ODF keyword in VALUES: TextStyleConverter switches on styleCodes.lookup(underline style) with
    // the codes 102 and 119-123 that StyleImporter's tab leader style switches on with VALUES.indexOf, so it is that list.
    public static final Keywords styleCodes = new Keywords();

    public static final class Keywords {
        public int lookup(String name) {
            return VALUES.indexOf(name);
        }
    }
}
