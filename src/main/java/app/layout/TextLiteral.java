package app.layout;

// Stand-in: a run of plain text in a parsed inline paragraph (InlineParagraph.appendText adds one with the text left after trimming); the text is its content. No caller shows its node type or how it parses or takes children (neutral results: type 0, parseAt and addChild false).
public final class TextLiteral extends MarkdownNode {
    public TextLiteral(String text) {
        this.content = text;
    }

    @Override
    public boolean addChild(MarkdownNode other) {
        return false;
    }

    @Override
    public boolean parseAt(String text, int start) {
        return false;
    }

    @Override
    public byte getType() {
        return 0;
    }
}
