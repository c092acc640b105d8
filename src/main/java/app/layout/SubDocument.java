package app.layout;

/**
 * A document kept inside another one (its nodes' root document is this, not the main document);
 * DocumentNode.getMainDocument reaches the main document through it. The glossary (GlossaryDocument)
 * is one; the kind of document gives the node type, visitor callbacks and child rule.
 */
public abstract class SubDocument extends BaseDocument {
    public EditRange mainDocument;

    public SubDocument(EditRange mainDocument) {
        this.mainDocument = mainDocument;
    }
}
