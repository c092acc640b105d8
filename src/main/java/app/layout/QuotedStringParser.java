/*
 * Parses a single- or double-quoted string that starts at a given index. It returns a token
 * holding the raw quoted text and an unescaped value, or null when the text is not a complete
 * quoted string.
 */
package app.layout;

/**
 * Represents a class whose instances parse fragments of
 * strings into quoted strings.
 */
public final class QuotedStringParser extends TokenParser {
    public QuotedStringParser() {
        super(14, CssTokenPatterns.stringPattern);
    }

    @Override
    public final Token parseQuoted(String input, int start) {
        char quoteChar = 0;
        boolean hasQuote = true;
        int index = start;
        StringBuilder content = new StringBuilder();

        // Any other first character means the input is not a string, and null is returned.
        switch (input.charAt(index++)) {
            case '"':
                quoteChar = '"';
                break;
            case '\'':
                quoteChar = '\'';
                break;
            default:
                hasQuote = false;
        }
        if (hasQuote) {
            hasQuote = false;
            // A backslash keeps both itself and the next character in the content, and two
            // backslashes stay doubled, so unescapeRtf sees the escapes. A backslash at the end of
            // the input leaves hasQuote false. For example, 'a\'b' yields the content a\'b and
            // ends after the closing quote.
            while (index < input.length()) {
                char ch = input.charAt(index);
                if (ch == quoteChar) {
                    index++;
                    hasQuote = true;
                    break;
                } else if (ch != '\\')
                    // Not an escape sequence.
                    content.append(ch);
                else if (++index >= input.length())
                    break;
                else if ((ch = input.charAt(index)) == '\\')
                    content.append("\\\\");
                else content.append('\\').append(ch);
                index++;
            }
        }
        // The raw text runs from start through the closing quote; without a closing quote, the
        // result is null.
        if (hasQuote)
             return new StringToken(
                            input.substring(start, index),
            LabelUtil.unescapeRtf(content.toString(), true),
                            this.tokenType);
        else return null;
    }
}
