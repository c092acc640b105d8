package app.layout;

/**
 * One change of the tree as the document tells its listeners about it: the node, the parent it
 * leaves (null when inserted) and the parent it joins (null when removed), and the action
 * (0 insert, 1 remove).
 */
public class MutationRecord {
    public DocumentNode node;
    public DocumentNode oldParent;
    public DocumentNode newParent;
    public int action;

    public MutationRecord(DocumentNode node, DocumentNode oldParent, DocumentNode newParent, int action) {
        this.node = node;
        this.oldParent = oldParent;
        this.newParent = newParent;
        this.action = action;
    }
}
