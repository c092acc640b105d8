package app.layout;

import java.util.ArrayList;

/**
 * One tracked change of a document as the field converter and the formatting describer read it:
 * the nodes it covers, the node it sits on and its source, the change marks it carries (an
 * insertion or deletion, a move, a formatting change, a paragraph, list or table change) and the
 * group id that ties the two halves of a move together.
 */
public class RevisionEntry {
    /** The nodes the change covers. */
    public ArrayList<DocumentNode> nodes = new ArrayList<>();
    /** The id shared by the entries of one move. */
    public String groupId;
    public DocumentNode node;
    public DocumentNode source;
    public boolean flagged;
    public boolean complete;
    public RevisionMark editRevision;
    public RevisionMark moveRevision;
    public FormatRevision formatRevision;
    public ParagraphCopy paragraphRevision;
    public RevisionMark listRevision;
    public RevisionMark tableRevision;

    public ArrayList<DocumentNode> getNodes() {
        return this.nodes;
    }

    public Iterable<DocumentNode> children() {
        return this.nodes;
    }

    public DocumentNode getNode() {
        return this.node;
    }

    public DocumentNode source() {
        return this.source;
    }

    public boolean isFlagged() {
        return this.flagged;
    }

    public boolean isComplete() {
        return this.complete;
    }

    public RevisionMark getEditRevision() {
        return this.editRevision;
    }

    public RevisionMark getMoveRevision() {
        return this.moveRevision;
    }

    public FormatRevision getFormatRevision() {
        return this.formatRevision;
    }

    public ParagraphCopy paragraph() {
        return this.paragraphRevision;
    }

    public RevisionMark list() {
        return this.listRevision;
    }

    public RevisionMark table() {
        return this.tableRevision;
    }
}
