package app.layout;

/**
 * One tracked change found by a RevisionCollection: its type (insert 0, delete 1, format 2, move 4),
 * the change mark (author and date) and where it sits: a node of the document, or a style whose
 * formatting was changed (a style's change counts as a format change).
 */
public class Revision {
    public int type;
    public BaseRun value;
    public DocumentNode node;
    public RtfElement style;
    public RevisionCollection collection;

    public Revision(int type, BaseRun value, DocumentNode node, RevisionCollection collection) {
        this.type = type;
        this.value = value;
        this.node = node;
        this.collection = collection;
    }

    public Revision(BaseRun value, RtfElement style, RevisionCollection collection) {
        this.type = 2;
        this.value = value;
        this.style = style;
        this.collection = collection;
    }
}
