package app.layout;

/**
 * A manual line break among a math node's children: LayoutNode3.arrangeChildren splits the
 * children into lines at each marker and drops the markers. It carries nothing of its own.
 */
public class LineBreakMarker extends LayoutNode3 {
    public LineBreakMarker(RunContext context, MathTreeNode element) {
        super(context, element);
    }
}
