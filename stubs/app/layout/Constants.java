package app.layout;

/**
 * Stand-in for the engine type Constants: the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class Constants {
    public static java.lang.String BREAK_REPLACEMENT;
    public static final java.lang.String COLUMN_BREAK = "\u000e";
    public static final java.lang.String CR = "\r";
    public static final java.lang.String CRLF = "\r\n";
    public static java.lang.String CR_TOKEN;
    public static java.lang.String ELEMENT_TOKEN;
    public static final java.lang.String ELLIPSIS = "\u2026";
    public static java.lang.String EMPTY_TOKEN;
    public static java.lang.String FIELD_TOKEN;
    public static final java.lang.String LF = "\n";
    public static final java.lang.String LINE_BREAK = "\u000b";
    public static final java.lang.String LINE_SEPARATOR = "\u2028";
    public static java.lang.String LINE_TOKEN;
    public static java.lang.String MARKER_TEXT;
    public static java.lang.String NBSP_TOKEN;
    public static final java.lang.String NON_BREAKING_HYPHEN = "\u001e";
    public static final java.lang.String PAGE_BREAK = "\f";
    public static java.lang.String PAGE_TOKEN;
    public static final java.lang.String PARAGRAPH_MARK = "\r";
    public static final java.lang.String SOFT_HYPHEN = "\u001f";
    public static final java.lang.String SPACE = " ";
    public static java.lang.String SPACE_TOKEN;
    public static String SPECIAL_CHAR;
    public static final java.lang.String TAB = "\t";
    public static final java.lang.String crLf = "\r\n";
    // Stand-in: the ODF frame's style:horizontal-rel and style:vertical-pos names by code (FrameWriter, with defaults
    // "paragraph" and "from-top"); no file gives the names, so both tables are empty and the defaults are written.
    public static final app.codec.TabAlignments horizontalRelations = new app.codec.TabAlignments(true);
    public static final java.lang.String lineBreak = "\u000b";
    public static final java.lang.String lineFeed = "\n";
    public static final java.lang.String paragraphMark = "\r";
    public static final app.codec.TabAlignments verticalPositions = new app.codec.TabAlignments(true);
    public static Object createOperand(java.lang.Integer p0) { return null; }
    public static Object createOperandPair(java.lang.Integer p0, java.lang.Integer p1) { return null; }
    public static String horizontalPosition(java.lang.Object p0) { return null; }
    public static Object pair(java.lang.Integer p0, java.lang.Integer p1) { return null; }
    public static Object single(java.lang.Integer p0) { return null; }
    public static String verticalRelation(java.lang.Object p0) { return null; }
    // Text no file gives (null, as the tokens above): the separators a table turned into text takes (InsertPlan),
    // the field codes FieldRangeHandler matches and writes, and the names TreeBuilderVisitor handles or ignores.
    public static java.lang.String CELL_SEPARATOR;
    public static java.lang.String ROW_SEPARATOR;
    public static java.lang.String LEGACY_CODE;
    public static java.lang.String REPLACEMENT_CODE;
    public static java.lang.String handledName;
    public static java.lang.String ignoredName;
}
