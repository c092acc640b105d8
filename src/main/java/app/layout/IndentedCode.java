package app.layout;

/**
 * An indented code line of the Markdown text tree (type 19; MarkdownStyler's "IndentedCode" style). CommonMark: a
 * line that is not blank, indented four columns or more.
 */
public final class IndentedCode extends InlineParagraph {
    @Override
    public final byte getType() {
        return 19;
    }

    @Override
    public final boolean parseAt(String text, int start) {
        return parseSegments(text, start) && getPrefixLength() >= 4 && !this.content.trim().isEmpty() && this.lines.add(this.content);
    }

    /** A paragraph line is not taken: it ends the code (CommonMark 4.4: a line indented less than four columns is no part of it, and the code has no lazy continuation). */
    @Override
    public final boolean addChild(MarkdownNode node) {
        return node.getType() != 11 && super.addChild(node);
    }

    /** The lines without joinLines' end mark '\f': appendText keeps a code block's text as it is (types 19/20), where other paragraphs' text stops at the mark. */
    @Override
    public String joinLines() {
        String joined = super.joinLines();
        return joined.substring(0, joined.length() - 1);
    }
}
