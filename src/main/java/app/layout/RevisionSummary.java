package app.layout;

/**
 * The summary view of a document's tracked changes, made once per RevisionCollection for the
 * document that owns the collection.
 */
public class RevisionSummary {
    public BaseDocument owner;

    public RevisionSummary(BaseDocument owner) {
        this.owner = owner;
    }
}
