package app.layout;

// Stand-in: result type of ElementContext.getDescriptor(), written from its caller SelectorMatcher.isPseudoTarget (the descriptor whose kind 7 marks a node that needs a target); no file shows where the kind is kept, so it is 0.
public class NodeDescriptor {
    // Stand-in: the kind is not kept; 0.
    public int getKind() { return 0; }
}
