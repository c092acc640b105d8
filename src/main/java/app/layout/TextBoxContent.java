package app.layout;

/**
 * The content frame of a text box (a text box layout frame's content): the body node whose text a reference field reads
 * (ReferenceField.getText, for reference types 2 and 3).
 */
public class TextBoxContent extends FrameNode {
    public DocumentNode body;

    public DocumentNode getBody() {
        return this.body;
    }
}
