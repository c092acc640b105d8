// Stand-in: the block quote of the markup tree (type 15) that FieldCodeState completes and nests; how it takes the blocks of its lines is not written (BaseNode.addChild offers them to its last child only).
package app.layout;

public class QuoteNode extends BaseNode {
    @Override
    public byte getType() {
        return 15;
    }

    /** A block quote marker (CommonMark 5.1): up to three spaces of indentation, '>' and the space after it if there is one; as a list item (TreeNode2) it takes its marker only, and the rest of the line is read as the next block. */
    @Override
    public boolean parseAt(String text, int start) {
        this.prefix = scanLeadingSpace(text, start);
        int p = start + this.prefix.length();
        this.number = getPrefixLength() > 3 || !text.startsWith(">", p) ? "" : text.startsWith("> ", p) ? "> " : ">";
        return !this.number.isEmpty();
    }
}
