/*
 * Reference with a tag and a level that passes a node on to the base visit only when the node
 * matches this element.
 */
package app.codec;

public class TaggedElement extends Reference {
    public Object tag;
    public int level;

    public TaggedElement(int level) {
        this.level = level;
    }

    public final void visit(BaseNode baseNode) {
        if (baseNode.matches(this)) {
            super.visit(baseNode);
        }
    }
}
