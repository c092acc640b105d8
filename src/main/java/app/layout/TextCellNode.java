package app.layout;

/** A cell of a Markdown pipe table row (type 16): its text, which MarkdownStyler writes into a new cell when it enters it. */
public final class TextCellNode extends MarkdownNode implements TextContentNode {
    private final String text;

    public TextCellNode(String text) {
        this.text = text;
    }

    @Override
    public String getText() {
        return this.text;
    }

    @Override
    public byte getType() {
        return 16;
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
    public void renderTo(MarkdownStyler styler) {
        styler.enterNode(this);
        styler.exitNode(this);
    }
}
