/*
 * Writes one node of a PDF outline tree as a dictionary, linking it by reference to its parent,
 * siblings and children. The root writes only its type and child links, while an item also writes
 * its title, parent, siblings and an optional destination. Before writeTo runs, resolveChildren
 * registers each child in sibling order, so that every reference it writes can be resolved.
 */
package app.codec;

/**
 * An outline dictionary: the root (/Type /Outlines) or an item with its /Title and /Dest, linked to its
 * parent, siblings and first and last children. Items are written open: /Count is the number of descendants.
 */
public class OutlineNode extends PdfObject {
    public Outline outline;
    public int depth;
    public boolean isRoot;
    public OutlineNode parent;
    public OutlineNode firstChild;
    public OutlineNode lastChild;
    public OutlineNode previousSibling;
    public OutlineNode nextSibling;

    public OutlineNode(DocumentContext context, Outline outline, int depth, boolean isRoot) {
        super(context);
        this.outline = outline;
        this.depth = depth;
        this.isRoot = isRoot;
    }

    /**
     * Recurses through every node below this one: a node with two children, one of which has a
     * child, gives 1 + 0 + 1 + 1 = 3. A node with no children gives 0.
     */
    public int descendantCount() {
        int count = 0;
        for (OutlineNode child = firstChild; child != null; child = child.nextSibling) {
            count += 1 + child.descendantCount();
        }
        return count;
    }

    @Override
    public void writeTo(PdfWriter writer) {
        writer.write("<<");
        if (isRoot) {
            writer.writeEntry("/Type", "/Outlines");
        } else {
            // Items read parent without a null check, so every non-root node must have its parent
            // set before it is written.
            writer.writeTextEntry("/Title", outline.title, true);
            writer.writeEntry("/Parent", parent.getReference());
            if (previousSibling != null) {
                writer.writeEntry("/Prev", previousSibling.getReference());
            }
            if (nextSibling != null) {
                writer.writeEntry("/Next", nextSibling.getReference());
            }
            if (outline.destination != null) {
                writer.write("/Dest");
                outline.destination.writeDestination(writer);
                writer.write("\r\n");
            }
        }
        if (firstChild != null) {
            writer.writeEntry("/First", firstChild.getReference());
            writer.writeEntry("/Last", lastChild.getReference());
            writer.writeIntEntry("/Count", descendantCount());
        }
        writer.write(">>");
    }

    @Override
    public void resolveChildren(ResolveContext context) {
        // The walk follows nextSibling from firstChild, so lastChild must be the end of that same
        // chain.
        for (OutlineNode child = firstChild; child != null; child = child.nextSibling) {
            child.register(context);
        }
    }
}
