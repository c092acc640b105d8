package app.layout;

import app.codec.BitArrays;

/**
 * An ordered list item of the Markdown text tree (type 22), read as OperatorToken reads a bullet item. CommonMark: one
 * to nine digits and a '.' or ')', indented up to three spaces, then a blank or the end of the line. depth is the
 * code of the delimiter (MarkdownStyler.isSameFont compares it with the code of its list level's last character).
 */
public final class OrderedListItem extends MarkdownListItem {
    @Override
    public final boolean isSeparator(char c) {
        return c >= '0' && c <= '9';
    }

    @Override
    public final byte getType() {
        return 22;
    }

    @Override
    public final int getMaxScan() {
        return 9;
    }

    @Override
    public final boolean parseAt(String input, int i) {
        if (!parseSegments(input, i) || this.number.length() < 2 || getPrefixLength() > 3) {
            return false;
        }
        char delimiter = this.number.charAt(this.number.length() - 1);
        if ((delimiter == '.' || delimiter == ')')
                && (getLength() + i >= input.length() || BitArrays.isWhitespace(input.charAt(getLength() + i)))) {
            this.start = 3;
            this.depth = MarkerCodes.markerCode(delimiter);
            return true;
        }
        return false;
    }

    @Override
    public final int nodeKind() {
        // The content starts one column after the marker; a first child of kind 19 adds nothing, as OperatorToken's.
        int min = getPrefixLength() + getNumberWidth() + 1;
        if (!this.isEmpty() && getChild(0).getType() != 19) {
            min += getChild(0).getSpan();
        }
        return min;
    }
}
