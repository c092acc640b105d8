// Stand-in: the base of a visitor for the document nodes of the given types (DrainVisitor); which nodes reach visit is not written, so it only holds the types.
package app.layout;

public abstract class TypedNodeVisitor {
    /** The node types the visitor is for. */
    public int[] types;

    public TypedNodeVisitor(int... types) {
        this.types = types;
    }

    public abstract void visit(DocumentNode context);
}
