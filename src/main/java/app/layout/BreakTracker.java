package app.layout;

// Stand-in: the tracker MatchState asks for the break node and the next phase after a match; it finds no break here (neutral results: node is the part it was handed, state 0).
public final class BreakTracker {
    public ParagraphPart node;
    public int state;

    public void update(ParagraphPart part, int level, boolean forward) {
        this.node = part;
        this.state = 0;
    }
}
