package app.layout;

import app.codec.StringUtil;

/**
 * A blank line of the Markdown text tree (type 9). CandidateSearch tries it before the line end (10), which also
 * matches an empty line at its start; BlockParser ends the line at it and never attaches it to the document, a list
 * item (MarkdownListItem) takes it as a blank line, and BlockParser's own blank-line test is StringUtil.hasText(line).
 */
public final class BlankLineNode extends MarkdownNode {
    @Override
    public final byte getType() {
        return 9;
    }

    @Override
    public final boolean parseAt(String text, int start) {
        return !StringUtil.hasText(text);
    }

    // Stand-in: never attached (BlockParser ends the line at it), so never offered a node; it takes none.
    @Override
    public final boolean addChild(MarkdownNode other) {
        return false;
    }
}
