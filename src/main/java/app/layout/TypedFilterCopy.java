package app.layout;

/**
 * An ATX heading of the Markdown text tree (type 13, NodeFactory's; level valueCount): CommonMark gives it one to six
 * '#' indented up to three spaces, then a blank or the end of the line, and an optional closing run of '#' (MarkdownNode's
 * parseSegments reads it as the unit). MarkdownStyler also makes a detached one of a setext heading's level, to style
 * the setext heading through the heading's style.
 */
public final class TypedFilterCopy extends TypedFilter {
    @Override
    public final byte getType() {
        return 13;
    }

    @Override
    public final boolean isSeparator(char c) {
        return c == '#';
    }

    @Override
    public final boolean parseAt(String text, int start) {
        if (!parseSegments(text, start) || this.number.isEmpty() || this.number.length() > 6 || getPrefixLength() > 3) {
            return false;
        }
        int end = start + this.prefix.length() + this.number.length();
        if (end < text.length() && !isBlank(text.charAt(end))) {
            return false;
        }
        this.valueCount = this.number.length();
        this.lines.add(this.content);
        return true;
    }
}
