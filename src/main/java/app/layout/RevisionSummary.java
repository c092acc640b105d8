package app.layout;

/**
 * The summary view of a document's tracked changes, made once per RevisionCollection for the
 * document that owns the collection.
 */
public class RevisionSummary {
    public Document3 owner;

    public RevisionSummary(Document3 owner) {
        this.owner = owner;
    }
}
