package app.layout;

/**
 * An indented code line of the Markdown text tree (type 19; MarkdownStyler's "IndentedCode" style). CommonMark: a
 * line that is not blank, indented four columns or more.
 */
public final class IndentedCode extends BaseNode {
    @Override
    public final byte getType() {
        return 19;
    }

    @Override
    public final boolean parseAt(String text, int start) {
        return parseSegments(text, start) && getPrefixLength() >= 4 && !this.content.trim().isEmpty();
    }
}
