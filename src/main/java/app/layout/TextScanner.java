/*
 * A forward-only cursor over a string that matches literals and skips whitespace.
 */
package app.layout;

import app.codec.BitArrays;
import app.codec.MessageFormatter;

public final class TextScanner {
    public int position;
    public String text;

    public TextScanner(String s) {
        this.text = s;
    }

    public final void advance() {
        this.position++;
    }

    public final boolean consumeLiteral(String string) {
        // position advances only on a match, so "abc" at position 0 with literal "ab" ends at 2,
        // and a failed match leaves the position where it was.
        if (MessageFormatter.compare(this.text, this.position, string, string.length(), false) == 0) {
            this.position += string.length();
            return true;
        }
        return false;
    }

    /**
     * There is no bounds check, so callers test isAtEnd first.
     */
    public final char currentChar() {
        return this.text.charAt(this.position);
    }

    public final boolean isAtEnd() {
        // A null text counts as at end, so a scanner built on null reads nothing.
        return this.text == null || this.position >= this.text.length();
    }

    public final void skipWhitespace() {
        while (!isAtEnd() && BitArrays.isWhitespace(currentChar())) {
            advance();
        }
    }
}
