package app.layout;

/**
 * A run of text (node type 21): the text and the run formatting it is written with (the inline
 * node's properties).
 */
public class TextChunk extends TextNode {

    public TextChunk(BaseDocument document, String text) {
        this(document, text, new TextFormat());
    }

    public TextChunk(BaseDocument document, String text, TextFormat format) {
        super(document, format);
        this.text = text;
    }

    @Override
    public int getNodeType() {
        return 21;
    }

    @Override
    public boolean acceptVisitor(NodeVisitor visitor) {
        return DocumentNode.shouldContinue(visitor.visitTextChunk(this));
    }

    @Override
    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /** Keeps the text before index (a TOC entry's tab run trimmed down to its separator). */
    public void clipEnd(int index) {
        setText(this.text.substring(0, index));
    }

    /** Drops the text before index. */
    public void clipStart(int index) {
        setText(this.text.substring(index));
    }

    /** The format the run is written with (its run format); BookmarkField sets the NOTEREF \f width on it. */
    public TextFormat getFormatState() { return this.format; }

    /** The document the run edits in: its main document (a sub-document's owner). */
    public EditRange getEditRange() { return getMainDocument(); }
}
