package app.layout;

/**
 * Stand-in for the engine type Constants (issue 4): the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class Constants {
    public static java.lang.String BREAK_REPLACEMENT;
    public static java.lang.String COLUMN_BREAK;
    public static Object CR;
    public static Object CRLF;
    public static java.lang.String CR_TOKEN;
    public static java.lang.String DEFAULT_REF;
    public static java.lang.String ELEMENT_TOKEN;
    public static Object ELLIPSIS;
    public static Object EMPTY_TOKEN;
    public static java.lang.String FIELD_TOKEN;
    public static Object LF;
    public static java.lang.String LINE_BREAK;
    public static Object LINE_BREAK_TEXT;
    public static Object LINE_SEPARATOR;
    public static java.lang.String LINE_TOKEN;
    public static Object MARKER_TEXT;
    public static java.lang.String NBSP_TOKEN;
    public static Object NON_BREAKING_HYPHEN;
    public static java.lang.String PAGE_BREAK;
    public static Object PAGE_BREAK_TEXT;
    public static java.lang.String PAGE_TOKEN;
    public static Object PARAGRAPH_MARK;
    public static Object SOFT_HYPHEN;
    public static Object SPACE;
    public static java.lang.String SPACE_TOKEN;
    public static Object SPECIAL_CHAR;
    public static java.lang.String TAB;
    public static Object TAB_TEXT;
    public static Object crLf;
    public static Object horizontalRelations;
    public static java.lang.String lineBreak;
    public static Object lineFeed;
    public static Object paragraphMark;
    public static Object verticalPositions;
    public static Object createOperand(java.lang.Integer p0) { return null; }
    public static Object createOperandPair(java.lang.Integer p0, java.lang.Integer p1) { return null; }
    public static Object horizontalPosition(java.lang.Object p0) { return null; }
    public static Object pair(java.lang.Integer p0, java.lang.Integer p1) { return null; }
    public static Object single(java.lang.Integer p0) { return null; }
    public static Object verticalRelation(java.lang.Object p0) { return null; }
}
