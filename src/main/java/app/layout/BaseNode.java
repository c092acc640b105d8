package app.layout;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A node of the Markdown text tree that holds child nodes: blocks, links, emphasis. A child that
 * comes in is first offered to the last child, which may take it (a list item taking its next
 * line, say); addChild reports whether anyone took it, and the caller attaches it here otherwise.
 */
public abstract class BaseNode extends MarkdownNode implements Iterable<MarkdownNode> {
    public ArrayList<MarkdownNode> children = new ArrayList<>();

    public final MarkdownNode getChild(int index) {
        return this.children.get(index);
    }

    /** The number of children; a table block answers its own count (MarkdownTableNode). */
    public int getCount() {
        return this.children.size();
    }

    public final boolean isEmpty() {
        return this.children.isEmpty();
    }

    @Override
    public final Iterator<MarkdownNode> iterator() {
        return this.children.iterator();
    }

    /**
     * Offers the node to the innermost open node on the chain of open last children (flag; InlineParagraph clears it on
     * the span its closer ends), then outwards: the spans take whatever they are offered (MarkerNode, LinkParser), so
     * a link's label (its child 0) gets the label text only when it is offered first; false when none takes it. A quote
     * is passed whatever its flag: FieldCodeState (case 15) clears it when a '>' continues the quote on a line, whose
     * next block must still reach the quote's open paragraph. A node closed while the node is offered inside it (FieldCodeState
     * case 10 ends a quoted paragraph at a blank quoted line) does not take it, so the next '>' reaches the quote.
     */
    public boolean addChild(MarkdownNode node) {
        return offer(node);
    }

    private boolean offer(MarkdownNode node) {
        MarkdownNode last = this.children.isEmpty() ? null : getChild(this.children.size() - 1);
        return last != null && takesBlocks(last) && (last instanceof BaseNode && ((BaseNode) last).offer(node) || takesBlocks(last) && last.addChild(node));
    }

    /** Whether a node is offered what follows it: while it is open (flag), or a quote whatever its flag (FieldCodeState case 15). */
    static boolean takesBlocks(MarkdownNode node) {
        return node.flag || node.getType() == 15;
    }

    /** The children's content, one after the other. */
    @Override
    public String getContent() {
        StringBuilder sb = new StringBuilder();
        for (MarkdownNode child : this.children) {
            sb.append(child.getContent());
        }
        return sb.toString();
    }

    /** Enters the node, renders its children and exits it, as LinkParser.renderTo does for a link. */
    @Override
    public void renderTo(MarkdownStyler styler) {
        styler.enterNode(this);
        for (MarkdownNode child : this) {
            child.renderTo(styler);
        }
        styler.exitNode(this);
    }

    // Stand-in: closing the field (FieldCodeState, before it splits the last part off) is not done here yet.
    public void complete() {
    }

    /** The first child of the given kind (node type), as ParentNode.findChild(type) gives the first child of a type; FieldCodeState asks a quote for its paragraph (kind 11). */
    public BaseNode findChild(byte kind) {
        for (MarkdownNode child : this.children)
            if (child.getType() == kind) return (BaseNode) child;
        return null;
    }

    // Stand-in: turning this node into the given kind (FieldCodeState turns a marker's container into kind 11) is not done here yet.
    public void convertTo(byte kind) {
    }
}
