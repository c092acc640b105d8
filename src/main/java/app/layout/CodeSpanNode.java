package app.layout;

import app.codec.MessageFormatter;

/**
 * An inline code span of the Markdown text tree (type 4): the text between two runs of backticks,
 * which InlineParagraph makes for a backtick delimiter pair. text is the delimiter, as many backticks
 * as the opening run had (MarkdownStyler names the span's style by its length); the code itself is
 * held as child text nodes.
 */
public final class CodeSpanNode extends BaseNode {
    public String text;

    public CodeSpanNode(int length) {
        this.text = MessageFormatter.repeat('`', length);
    }

    @Override
    public final byte getType() {
        return 4;
    }

    @Override
    public final boolean parseAt(String value, int pos) {
        // An inline node never matches a line.
        return false;
    }

    @Override
    public final boolean addChild(MarkdownNode node) {
        this.children.add(node);
        node.parent = this;
        return true;
    }

    /** The code wrapped in its delimiter, so "a" in a run of two becomes "``a``". */
    @Override
    public final String getContent() {
        return MessageFormatter.format("{0}{1}{2}", this.text, super.getContent(), this.text);
    }
}
