/*
 * Page node made with code 9217 that points at a source node. The constructor sets referenceType
 * from the nearest TextContainer ancestor. getText returns the note body text for types 2 and 3
 * when a text box exists; otherwise it maps the first character of the source text.
 */
package app.layout;

import java.util.Objects;

public class ReferenceField extends PageNode implements NumberedNode {
    public int referenceType;
    public DocumentNode source;

    public ReferenceField(DocumentNode node) {
        super(9217);
        this.source = node;
        // referenceType stays 0 unless the nearest TextContainer is type 19 (gives 4) or 20, a note
        // (gives 2 for a footnote, else 3).
        DocumentNode ancestor = node.getAncestor(TextContainer.class);
        if (ancestor != null) {
            int nodeType = ancestor.getNodeType();
            int referenceType;
            if (nodeType != 19) {
                if (nodeType != 20) {
                    return;
                }
                referenceType = ((NoteNode) ancestor).noteType == 0 ? 2 : 3;
            } else {
                referenceType = 4;
            }
            this.referenceType = referenceType;
        }
    }

    @Override
    public final int getChildSpan() {
        return 1;
    }

    @Override
    public final Span2 duplicate() {
        // The constructor recomputes referenceType from the source's ancestors before copyStateTo
        // copies this node's state.
        ReferenceField referenceField = new ReferenceField(this.source);
        copyStateTo(referenceField);
        return referenceField;
    }

    @Override
    public final int getType() {
        return 1024;
    }

    @Override
    public final String getLabel() {
        // Throws NullPointerException when there is no owner; otherwise the label is always null.
        Objects.requireNonNull(getOwner());
        return null;
    }

    @Override
    public final String getText() {
        int i = this.referenceType;
        // For example, type 3 with a text box returns the body text. Otherwise a first source
        // character of code 2 gives "1", code 5 gives a space, and any other throws; empty source
        // text makes charAt(0) throw StringIndexOutOfBoundsException.
        if ((i == 2 || i == 3) && getTextBox() != null) {
            return ((TextBoxContent) getTextBox().getContent()).getBody().getText();
        } else if (this.source.getText().charAt(0) == 2) {
            return "1";
        } else {
            if (this.source.getText().charAt(0) == 5) {
                return " ";
            }
            throw new IllegalStateException("Unexpected reference char.");
        }
    }

    @Override
    public final String getPrefix() {
        return null;
    }

    @Override
    public final int getReferenceType() {
        return this.referenceType;
    }
}
