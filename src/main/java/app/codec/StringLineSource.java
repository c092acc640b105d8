/*
 * Reads lines from an in-memory string: readLine returns text up to the next CR, LF or CRLF and
 * moves pos past it, and readAll returns the rest; length stays the whole string's length whatever
 * has been read.
 */
package app.codec;

/** A LineSource over a string; a null string has length -1 and no lines. */
public class StringLineSource extends LineSource {
    private final String text;
    private int pos;

    public StringLineSource(String text) {
        this.text = text;
    }

    @Override
    public long length() {
        return text == null ? -1 : text.length();
    }

    @Override
    public String readLine() {
        if (text == null || pos >= text.length()) return null;
        int start = pos;
        while (pos < text.length() && text.charAt(pos) != '\r' && text.charAt(pos) != '\n') pos++;
        String line = text.substring(start, pos);
        // A CR followed by LF is one break, so "a\r\nb" reads as "a" then "b".
        if (pos < text.length() && text.charAt(pos++) == '\r' && pos < text.length() && text.charAt(pos) == '\n') pos++;
        return line;
    }

    @Override
    public String readAll() {
        if (text == null) return "";
        String rest = text.substring(Math.min(pos, text.length()));
        pos = text.length();
        return rest;
    }
}
