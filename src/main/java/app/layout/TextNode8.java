package app.layout;

public class TextNode8 extends NodeBase {
    public String text;

    public final String getText() {
        // A null text is replaced with "" once, so getText never returns null.
        if (this.text == null) {
            this.text = "";
        }
        return this.text;
    }
}
