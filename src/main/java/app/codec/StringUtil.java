package app.codec;

public class StringUtil {
    public static Object assertNotNull(java.lang.String p0) { return null; }
    public static boolean checkNotEmpty(java.lang.String p0) { return false; }
    public static boolean checkNotNull(java.lang.String p0) { return false; }
    public static java.lang.String cleanDigits(java.lang.String p0) { return null; }
    public static int compareChars(java.lang.String p0, java.lang.String p1, int p2) { return 0; }
    public static boolean contains(java.lang.String p0, java.lang.String p1, boolean p2) { return false; }
    public static boolean equal(java.lang.String p0, java.lang.String p1) { return java.util.Objects.equals(p0, p1); }
    public static boolean equalsIgnoreCase(java.lang.String p0, java.lang.String p1) { return java.util.Objects.equals(p0, p1); }
    public static Object format(java.lang.String p0, java.lang.Integer p1) { return null; }
    public static boolean hasContent(java.lang.String p0) { return false; }
    public static boolean hasText(java.lang.String p0) { return false; }
    public static int indexOfToken(java.lang.String p0, java.lang.String p1) { return 0; }
    public static int indexOfTrailingSpace(java.lang.String p0) { return 0; }
    public static boolean isBlank(java.lang.String p0) { return false; }
    public static boolean isBlankChar(char p0) { return false; }
    public static boolean isDelimiter(char p0) { return false; }
    public static boolean isDigit(int p0) { return false; }
    public static boolean isFenced(java.lang.StringBuilder p0) { return false; }
    public static boolean isLetter(int p0) { return false; }
    public static boolean isNonEmpty(java.lang.String p0) { return false; }
    public static boolean isNotBlank(java.lang.String p0) { return false; }
    public static boolean isNotEmpty(java.lang.String p0) { return false; }
    public static boolean isSpaceChar(char p0) { return false; }
    public static boolean isSpecialChar(char p0) { return false; }
    public static boolean isWhitespace(char p0) { return false; }
    public static boolean isWhitespace(java.lang.String p0) { return false; }
    public static boolean isWordChar(int p0) { return false; }
    public static boolean looksLikeUri(java.lang.String p0) { return false; }
    public static boolean matchesIgnoreCase(java.lang.String p0, java.lang.String p1) { return false; }
    public static int parseInt(java.lang.String p0) { return 0; }
    public static java.lang.String removeAll(java.lang.String p0, java.lang.String p1) { return null; }
    public static Object requireValue(java.lang.String p0) { return null; }
    public static boolean sameName(java.lang.String p0, java.lang.Object p1) { return java.util.Objects.equals(p0, p1); }
    public static boolean sameText(java.lang.String p0, java.lang.String p1) { return java.util.Objects.equals(p0, p1); }
    public static Object toKey(java.lang.String p0) { return null; }
    public static int toLowerCase(char p0) { return 0; }
    public static Object validate(java.lang.String p0) { return null; }
    public Object equalNames(java.lang.String p0, java.lang.Object p1) { return null; }
    public boolean isAlnum(char p0) { return false; }
    public boolean isDigit(char p0) { return false; }
    public boolean isLetter(char p0) { return false; }
    public boolean isNullOrEmpty(java.lang.StringBuilder p0) { return false; }
    public boolean isSpace(char p0) { return false; }
    public char lowerChar(char p0) { return 0; }
}
