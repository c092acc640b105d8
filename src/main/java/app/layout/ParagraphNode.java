package app.layout;

import java.util.ArrayList;

/**
 * A paragraph block of the markup tree (type 11): the text parts of its lines, and whether it has
 * been ended (FieldCodeState moves a paragraph's last part into a new one, and ends one when a
 * following line cannot join it).
 */
public class ParagraphNode extends InlineParagraph {
    /** The text of its lines, in order: its InlineParagraph lines (FieldCodeState adds a part as it adds a line to a SimpleSegmentNode's lines). */
    public ArrayList<String> parts = this.lines;
    public boolean terminated;

    @Override
    public byte getType() {
        return (byte) 11;
    }

    public boolean isTerminated() {
        return this.terminated;
    }

    /** A blank line (type 9) ends the paragraph (CommonMark 4.8): its flag is cleared, as FieldCodeState clears a paragraph's at a blank line under a quote. */
    @Override
    public boolean addChild(MarkdownNode node) {
        if (node.getType() == 9)
            this.flag = false;
        boolean taken = super.addChild(node);
        // A setext underline the paragraph's line end confirmed (FieldCodeState case 14 resets its start) takes the paragraph's lines as the heading's text, in the paragraph's place (CommonMark 4.3).
        if (node.getType() == 14 && node.start == 0) {
            ((TypedFilter) node).lines.addAll(this.parts);
            detach();
        }
        // A pipe table's delimiter row the line end confirmed (FieldCodeState case 18 resets its start) takes the paragraph's
        // last line as its header row, as MarkdownTableNode takes a paragraph line as a row; the lines above stay the paragraph (GFM 4.10).
        if (node.getType() == 18 && node.start == 0) {
            ParagraphNode header = new ParagraphNode();
            header.parts.add(this.parts.remove(this.parts.size() - 1));
            node.addChild(header);
            if (this.parts.isEmpty())
                detach();
        }
        return taken;
    }

    /** Splits text from start into prefix, number, unit, suffix and content (FieldCodeState adds the content as a part when it succeeds). */
    public boolean tryParse(String text, int start) {
        return parseSegments(text, start);
    }

    /** A line starts a paragraph when no other block does (CandidateSearch tries it last); its content is the first part, as FieldCodeState makes a paragraph of a line. */
    @Override
    public boolean parseAt(String text, int start) {
        if (!tryParse(text, start))
            return false;
        this.parts.add(this.content);
        return true;
    }


    // Stand-in: finding the run keyed by a field kind (FieldDestinationHandler) is not written.
    public RunNode findRun(int key) {
        return null;
    }

    // Stand-in: removing a run child (FieldDestinationHandler) is not written.
    public void removeChild(RunNode run) {
    }

    // Stand-in: appending a field child (FieldDestinationHandler) is not written.
    public void appendChild(FieldNode field) {
    }
}
