package app.layout;

// Stand-in: walks the runs nested in one run (ParagraphWalker hands it a NestedRun) with the visitor it is given; NestedRun shows no members to walk by yet (neutral results: the visitor is handed nothing).
public final class NestedWalker {
    public Span2 run;

    public NestedWalker(Span2 run) {
        this.run = run;
    }

    public void accept(LayoutVisitor visitor) {
    }
}
