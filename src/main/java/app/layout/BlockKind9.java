// Stand-in: the Markdown block of type 9 that CandidateSearch tries after the fenced code (20) and before the blank line (10); BlockParser never attaches it to the document and ends the line at it, and a list item (TreeNode2) takes it as a blank line. What line it reads no file shows, so it reads none.
package app.layout;

public final class BlockKind9 extends TextNode3 {
    @Override
    public final byte getType() {
        return 9;
    }

    @Override
    public final boolean parseAt(String text, int start) {
        return false;
    }

    @Override
    public final boolean addChild(TextNode3 other) {
        return false;
    }
}
