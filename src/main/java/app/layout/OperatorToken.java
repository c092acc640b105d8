/*
 * Recognises a list-item token whose marker is '-', '+' or '*', and measures the width it takes
 * up. parseAt accepts a match only after parseSegments has succeeded on a non-empty number. The
 * prefix must be at most three characters, and the token must either reach the end of the input or
 * end in whitespace. Only then does parseAt set start and derive depth from the marker character.
 */
package app.layout;

import app.codec.BitArrays;

public final class OperatorToken extends MarkdownListItem {
    @Override
    public final boolean isSeparator(char c) {
        return c == '-' || c == '+' || c == '*';
    }

    @Override
    public final byte getType() {
        return 21;
    }

    @Override
    public final int getMaxScan() {
        return 1;
    }

    @Override
    public final boolean parseAt(String input, int i) {
        if (!parseSegments(input, i) || this.number.length() == 0) {
            return false;
        } else {
            // A prefix longer than three characters rejects the token.
            if (getPrefixLength() <= 3) {
                // the token must end the input or be followed by a separator
                if (getLength() + i >= input.length() || BitArrays.isWhitespace(this.number.charAt(this.number.length() - 1))) {
                    this.start = 3;
                    // The depth comes from the marker's first character, so '-', '+' and '*' can
                    // give different depths.
                    this.depth = MarkerKinds.forChar(this.number.charAt(0));
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public final int nodeKind() {
        int res = getPrefixLength();
        // The number part takes at least two columns. With a prefix of 1 and a one-character
        // number, for example, min is 3 before any child span is added.
        int min = Math.max(2, getNumberWidth()) + res;
        // A first child of type 19 adds no width; any other first child adds its span.
        if (!this.isEmpty() && getChild(0).getType() != 19) {
            min += getChild(0).getSpan();
        }
        return min;
    }
}
