package app.layout;

/**
 * A code fence of the Markdown text tree (type 20): MarkdownStyler names its style by the info string, prefixText.
 * CommonMark: three or more backticks or tildes indented up to three spaces; a backtick fence's info string holds
 * no backtick.
 */
public final class FencedCode extends ListMarkerToken {
    @Override
    public final byte getType() {
        return 20;
    }

    @Override
    public final boolean isSeparator(char c) {
        return c == '`' || c == '~';
    }

    @Override
    public final boolean parseAt(String text, int start) {
        if (!parseSegments(text, start) || this.number.length() < 3 || getPrefixLength() > 3
                || !this.number.replace(this.number.charAt(0), ' ').trim().isEmpty()
                || this.number.charAt(0) == '`' && this.content.indexOf('`') >= 0) {
            return false;
        }
        this.prefixText = this.content.trim();
        return true;
    }

    /** A closing fence (CommonMark 4.5: the opening fence's character, at least as many, no info string) ends the block; other lines are taken as InlineParagraph takes them. */
    @Override
    public final boolean addChild(MarkdownNode other) {
        if (other.getType() != 20 || !((FencedCode) other).prefixText.isEmpty() || other.number.charAt(0) != this.number.charAt(0) || other.number.length() < this.number.length())
            return super.addChild(other);
        this.flag = false;
        return true;
    }
}
