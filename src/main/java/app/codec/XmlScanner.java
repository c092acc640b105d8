package app.codec;

import com.ctc.wstx.util.XmlChars;

/**
 * Character-class helpers for XML names. ASCII is decided inline; other characters go to XmlChars
 * under XML 1.0 or 1.1 rules.
 */
public class XmlScanner
{
    /**
     * Name character flags for Latin-1 characters: 1 marks characters that
     * may start a name, -1 characters that are only valid after the first one.
     */
    public final static byte[] CHAR_FLAGS = new byte[256];

    final static byte CF_LETTER = 1;

    final static byte CF_DIGIT = -1;

    static {
        // Also, underscore is actually explicitly included, even if it technically
        // is included as Java letter:
        CHAR_FLAGS[(int) '_'] = CF_LETTER;

        for (int i = 0; i <= ('Z' - 'A'); ++i) {
            CHAR_FLAGS[i + (int) 'A'] = CF_LETTER;
            CHAR_FLAGS[i + (int) 'a'] = CF_LETTER;
        }
        // Also include [192, 255], except for 215 and 247
        for (int i = 192; i < 256; ++i) {
            CHAR_FLAGS[i] = CF_LETTER;
        }
        // 215 and 247 are the multiplication and division signs, which are not name characters.
        CHAR_FLAGS[215] = 0;
        CHAR_FLAGS[247] = 0;

        // Dash, dot and middle dot
        CHAR_FLAGS[(int) '-'] = CF_DIGIT;
        CHAR_FLAGS[(int) '.'] = CF_DIGIT;
        CHAR_FLAGS[0xB7] = CF_DIGIT;

        for (int i = (int) '0'; i <= (int) '9'; ++i) {
            CHAR_FLAGS[i] = CF_DIGIT;
        }
    }

    /**
     * ASCII characters that are allowed in public identifiers.
     */
    public final static byte[] ASCII_NAME_FLAGS = new byte[128];
    static {
        for (int i = 0; i <= ('Z' - 'A'); ++i) {
            ASCII_NAME_FLAGS[i + (int) 'A'] = 1;
            ASCII_NAME_FLAGS[i + (int) 'a'] = 1;
        }
        for (int i = (int) '0'; i <= (int) '9'; ++i) {
            ASCII_NAME_FLAGS[i] = 1;
        }

        // Line feed, carriage return and space are allowed inside public identifiers.
        ASCII_NAME_FLAGS[(int) '\n'] = 1;
        ASCII_NAME_FLAGS[(int) '\r'] = 1;
        ASCII_NAME_FLAGS[(int) ' '] = 1;
        // Then some other misc chars
        ASCII_NAME_FLAGS[(int) '-'] = 1;
        ASCII_NAME_FLAGS[(int) '\''] = 1;
        ASCII_NAME_FLAGS[(int) '('] = 1;
        ASCII_NAME_FLAGS[(int) ')'] = 1;
        ASCII_NAME_FLAGS[(int) '+'] = 1;
        ASCII_NAME_FLAGS[(int) ','] = 1;
        ASCII_NAME_FLAGS[(int) '.'] = 1;
        ASCII_NAME_FLAGS[(int) '/'] = 1;
        ASCII_NAME_FLAGS[(int) ':'] = 1;
        ASCII_NAME_FLAGS[(int) '='] = 1;
        ASCII_NAME_FLAGS[(int) '?'] = 1;
        ASCII_NAME_FLAGS[(int) ';'] = 1;
        ASCII_NAME_FLAGS[(int) '!'] = 1;
        ASCII_NAME_FLAGS[(int) '*'] = 1;
        ASCII_NAME_FLAGS[(int) '#'] = 1;
        ASCII_NAME_FLAGS[(int) '@'] = 1;
        ASCII_NAME_FLAGS[(int) '$'] = 1;
        ASCII_NAME_FLAGS[(int) '_'] = 1;
        ASCII_NAME_FLAGS[(int) '%'] = 1;
    }

    public char[] buffer;

    /**
     * Whether XML 1.1 name rules apply.
     */
    public boolean xml11 = false;

    public int start = 0;

    public int end = 0;

    public long value = 0;

    public int line = 1;

    public int column = 0;

    public XmlScanner() { }

    /**
     * Any character at or below 0x20 counts, so control characters are treated as white space too.
     */
    public final static boolean isSpace(char c) { return (int) c <= 0x0020; }

    /**
     * Returns the index of the first character that cannot continue a name, or -1 when all match.
     * Index 0 is never checked, so the start character must be validated by the caller. With
     * allowNs a colon ends the name; without it the colon is part of it.
     */
    public final static int findNameEnd(String str, boolean allowNs, boolean xml1_1)
    {
        for (int i = 1, len = str.length(); i < len; ++i) {
            char c = str.charAt(i);

            if ((int) c <= 0x007A) { // 'z'
                // Most name chars here:
                if (c >= 'a') continue;
                if ((int) c <= 0x005A) { // 'Z'
                    if (c >= 'A') continue;
                    if (c < '0' || c > '9') {
                        // Digits, '.' and '-' continue the name; ':' continues it only when
                        // allowNs is false.
                        if (c != '.' && c != '-' && (c != ':' || allowNs)) {
                            return i;
                        }
                    }
                    continue;
                }
                // between 'Z' and 'a'
                if (c != '_') return i;
                continue;
            }
            // mid- or high-char

            if (xml1_1) { // xml 1.1 name rules
                if (!XmlChars.is11NameChar(c)) {
                    return i;
                }
                continue;
            }

            if (!XmlChars.is10NameChar(c)) {
                return i;
            }
        }
        return -1;
    }



    /**
     * Returns the index of the first invalid character, or -1. An empty string also returns -1, so
     * callers must check the length separately.
     */
    public final static int validateName(String str, boolean allowNs, boolean xml1_1)
    {
        int len = str.length();
        if (len <= 0) return -1;
        char c = str.charAt(0);
        if ((int) c <= 0x007A) { // 'z'
            // Must start with a name start character
            if (c < 'a') {
                if (c < 'A') {
                    // Below 'A' only a colon may start a name, and only without namespaces.
                    // Digits, '.' and '-' fail here.
                    if (c != ':' || allowNs) return 0;
                } else if (c > 'Z' && c != '_') {
                    return 0;
                }
            }
        } else {
            // high-char
            if (xml1_1) {
                if (!XmlChars.is11NameStartChar(c)) return 0;
            } else {
                if (!XmlChars.is10NameStartChar(c)) return 0;
            }
        }
        // let's start at 1 with comparisons...
        for (int i = 1; i < len; ++i) {
            c = str.charAt(i);
            
            if ((int) c <= 0x007A) { // 'z'
                // Most name chars here:
                if (c >= 'a') continue;
                if ((int) c <= 0x005A) {
                    if (c >= 'A') continue;
                    if (c >= '0' && c <= '9') continue;
                    if (c == '.' || c == '-') continue;
                    if (c != ':' || allowNs) return i;
                    continue;
                }
                // between 'Z' and 'a'
                if (c != '_') return i;
                continue;
            }
            // mid- or high-char
            if (xml1_1) { // xml 1.1 name rules
                if (!XmlChars.is11NameChar(c)) {
                    return i;
                }
            } else {
                if (!XmlChars.is10NameChar(c)) {
                    return i;
                }
            }
        }
        // all looks good
        return -1;
    }

    /**
     * With allowNs set a colon is rejected; otherwise it is a name character.
     */
    public final static boolean isNameChar(char c, boolean allowNs, boolean xml1_1)
    {
        if ((int) c <= 0x007A) { // 'z'
            // Most name chars here:
            if (c >= 'a') return true;
            if ((int) c <= 0x005A) { // 'Z'
                if (c >= 'A') return true;
                if (c >= '0' && c <= '9') return true;
                if (c == '.' || c == '-') return true;
                if (c == ':' && !allowNs) return true;
                return false;
            }
            // between 'Z' and 'a'
            return (c == '_');
        }
        // mid- or high-char
        if (xml1_1) {
            if (XmlChars.is11NameChar(c)) return true;
        } else {
            if (XmlChars.is10NameChar(c)) return true;
        }
        return false;
    }

    /**
     * Same colon rule as isNameChar. Digits, '.' and '-' are not start characters.
     */
    public final static boolean isNameStartChar(char c, boolean allowNs, boolean xml1_1)
    {
        if ((int) c <= 0x007A) { // 'z'
            // Most name chars here:
            if (c >= 'a') return true;
            if ((int) c <= 0x005A) { // 'Z'
                if (c >= 'A') return true;
                return (c == ':' && !allowNs);
            }
            // between 'Z' and 'a'
            return (c == '_');
        }
        // mid- or high-char
        if (xml1_1) {
            if (XmlChars.is11NameStartChar(c)) return true;
        } else {
            if (XmlChars.is10NameStartChar(c)) return true;
        }
        return false;
    }

    /*
    /**********************************************************
    /* Helper methods
    /**********************************************************
     */

    public static String describeChar(char c)
    {
        // E.g. a tab gives "(CTRL-CHAR, code 9)" and 'A' gives "'A' (code 65)". A character above
        // 255 adds hex, e.g. 0x3A9 ends with "(code 937 / 0x3a9)".
        StringBuilder sb;
        
        if (Character.isISOControl(c)) {
            sb = new StringBuilder("(CTRL-CHAR, code ");
            sb.append((int) c);
        } else if ((int) c > 255) {
            sb = new StringBuilder("'");
            sb.append(c);
            sb.append("' (code ");
            sb.append((int) c);
            sb.append(" / 0x");
            sb.append(Integer.toHexString(c));
        } else {
            sb = new StringBuilder("'");
            sb.append(c);
            sb.append("' (code ");
            sb.append((int) c);
        }
        sb.append(")");
       return sb.toString();
    }

    /**
     * Shares the buffer array with src rather than copying its contents. xml11 is not copied.
     */
    public final void copyFrom(XmlScanner src)
    {
        buffer = src.buffer;
        start = src.start;
        end = src.end;
        value = src.value;
        line = src.line;
        column = src.column;
    }

    /**
     * Name character check that never accepts a colon.
     */
    public final boolean isLocalNameChar(char c)
    {
        // Colon is always rejected. The XML version comes from this scanner's xml11 field, not a
        // parameter.
        if ((int) c <= 0x007A) { // 'z'
            if (c >= 'a') return true;
            if ((int) c <= 0x005A) { // 'Z'
                if (c >= 'A') return true;
                return (c >= '0' && c <= '9') || c == '.' || c == '-';
            }
            // between 'Z' and 'a'
            return (c == '_');
        }
        // mid- or high-char
        if (xml11) {
            return XmlChars.is11NameChar(c);
        }
        return XmlChars.is10NameChar(c);
    }

    /**
     * Name start character check that never accepts a colon.
     */
    public final boolean isLocalNameStartChar(char c)
    {
        if ((int) c <= 0x007A) { // 'z'
            if (c >= 'a') return true;
            // Digits, '.', '-' and ':' all sit below 'A' and are rejected. Between 'Z' and 'a'
            // only '_' passes.
            if (c < 'A') return false;
            return c <= 'Z' || c == '_';
        }
        // mid- or high-char
        if (xml11) {
            return XmlChars.is11NameStartChar(c);
        }
        return XmlChars.is10NameStartChar(c);
    }
}
