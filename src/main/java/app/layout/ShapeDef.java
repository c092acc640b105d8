package app.layout;

/** The child (node type 2) of a content control's placeholder whose content LabelUtil.applySdtContent inserts, deep-cloned, in the control. */
public abstract class ShapeDef extends DocumentNode {
    public DocumentNode content;

    public ShapeDef(BaseDocument document) {
        super(document);
    }

    public DocumentNode getContent() {
        return content;
    }
}
