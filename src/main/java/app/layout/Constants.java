package app.layout;

public class Constants {
    public java.lang.String BREAK_REPLACEMENT;
    public java.lang.String COLUMN_BREAK;
    public static Object CR;
    public Object CRLF;
    public static java.lang.String CR_TOKEN;
    public static java.lang.String DEFAULT_REF;
    public static java.lang.String ELEMENT_TOKEN;
    public static Object ELLIPSIS;
    public static Object EMPTY_TOKEN;
    public static java.lang.String FIELD_TOKEN;
    public static Object LF;
    public java.lang.String LINE_BREAK;
    public static Object LINE_BREAK_TEXT;
    public static Object LINE_SEPARATOR;
    public static java.lang.String LINE_TOKEN;
    public static Object MARKER_TEXT;
    public static java.lang.String NBSP_TOKEN;
    public static Object NON_BREAKING_HYPHEN;
    public java.lang.String PAGE_BREAK;
    public static Object PAGE_BREAK_TEXT;
    public static java.lang.String PAGE_TOKEN;
    public Object PARAGRAPH_MARK;
    public static Object SOFT_HYPHEN;
    public static Object SPACE;
    public static java.lang.String SPACE_TOKEN;
    public static Object SPECIAL_CHAR;
    public static java.lang.String TAB;
    public static Object TAB_TEXT;
    public Object crLf;
    public Object horizontalRelations;
    public static java.lang.String lineBreak;
    public Object lineFeed;
    public Object paragraphMark;
    public Object verticalPositions;
    public static Object pair(java.lang.Integer p0, java.lang.Integer p1) { return null; }
    public static Object single(java.lang.Integer p0) { return null; }
    public Object horizontalPosition(java.lang.Object p0) { return null; }
    public Object verticalRelation(java.lang.Object p0) { return null; }
}
