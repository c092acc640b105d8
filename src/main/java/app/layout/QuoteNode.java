// The block quote of the markup tree (type 15) that FieldCodeState completes and nests (BaseNode.complete is a stand-in); it takes the blocks of the lines its marker claims.
package app.layout;

import app.util.BitmapUtils;

public class QuoteNode extends BaseNode {
    @Override
    public byte getType() {
        return 15;
    }

    /** A block quote marker (CommonMark 5.1): up to three spaces of indentation, '>' and the space after it if there is one; as a list item (MarkdownListItem) it takes its marker only, and the rest of the line is read as the next block. */
    @Override
    public boolean parseAt(String text, int start) {
        this.prefix = scanLeadingSpace(text, start);
        int p = start + this.prefix.length();
        this.number = getPrefixLength() > 3 || !text.startsWith(">", p) ? "" : text.startsWith("> ", p) ? "> " : ">";
        return !this.number.isEmpty();
    }

    /**
     * Offers a block to its open blocks first (a continuing line reaches its paragraph's line end, FieldCodeState), and
     * else takes it on a line its marker claims: a fresh quote's own line, or a line whose '>' FieldCodeState took
     * (case 15 clears the flag), as a list item takes the blocks of the line it claims (MarkdownListItem, start 3).
     */
    @Override
    public boolean addChild(MarkdownNode node) {
        boolean claimed = !this.flag || isEmpty();
        if (super.addChild(node))
            return true;
        if (!claimed)
            return false;
        BitmapUtils.addItem(this.children, node);
        node.parent = this;
        return true;
    }
}
