package app.layout;

/**
 * A setext heading underline of the Markdown text tree (type 14; MarkdownStyler's "SetextHeading" style, level
 * valueCount). CommonMark: a run of '=' (level 1) or '-' (level 2) indented up to three spaces, with only blanks after it.
 */
public final class SetextHeading extends TypedFilter {
    @Override
    public final byte getType() {
        return 14;
    }

    @Override
    public final boolean isSeparator(char c) {
        return c == '=' || c == '-';
    }

    @Override
    public final boolean parseAt(String text, int start) {
        if (!parseSegments(text, start) || this.number.isEmpty() || getPrefixLength() > 3
                || !this.number.replace(this.number.charAt(0), ' ').trim().isEmpty() || !this.content.trim().isEmpty()) {
            return false;
        }
        this.valueCount = this.number.charAt(0) == '=' ? 1 : 2;
        this.start = 2;
        return true;
    }
}
