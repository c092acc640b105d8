/*
 * Paragraph node that accepts only children of type 1, 2, 3 or 5; any other child is refused with
 * false and never reaches the superclass.
 */
package app.layout;

public abstract class TypedFilter extends InlineParagraph {
    public int valueCount;

    @Override
    public final boolean addChild(MarkdownNode node) {
        byte b = node.getType();
        if (b != 1 && b != 2 && b != 3 && b != 5) {
            return false;
        }
        return super.addChild(node);
    }
}
