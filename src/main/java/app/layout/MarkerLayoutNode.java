package app.layout;

/** The layout node TextTreeBuilder adds for a marker-text run (to the current node, or to its parent when the run targets the parent); it has no element of its own. */
public class MarkerLayoutNode extends LayoutNode3 {
    public MarkerLayoutNode(RunContext context) {
        super(context, null);
    }
}
