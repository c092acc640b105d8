package app.layout;

/**
 * A node inside a paragraph (a run of text ...): a document node with its run properties, the
 * TextFormat it was created with (RubyAligner stores a ruby's state in them under 885).
 */
public abstract class InlineNode extends DocumentNode implements RunNode {
    public TextFormat properties;

    protected InlineNode(BaseDocument document, TextFormat properties) {
        super(document);
        this.properties = properties;
    }

    /** The run properties, whose revision keys FormattingDescriber clears on the runs it copies. */
    public AttributeMap getAttributes() {
        return this.properties;
    }
}
