/*
 * Appends a fixed string to the output context's builder when visited.
 */
package app.layout;

public final class TextLiteralNode extends NodeVisitor2 {

    public String text;
    public TextLiteralNode(String text) {
        super();
        this.text = text;
    }

    @Override
    public final void visit(OutputContext context) {
        String text = this.text;
        StringBuilder object = context.builder;
        // The guard skips null text, so nothing is added, since StringBuilder.append(null) would
        // add the characters "null".
        if (text != null) {
            object.append(text);
        }
    }
}
