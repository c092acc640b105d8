// Stand-in: result type of LayoutNode4.getLayoutInfo(), written from its caller StyleLookup.findContainingStyle (:10, refresh() before the search).
package app.layout;

/**
 * The layout information of a node that StyleLookup refreshes before it looks for the containing
 * style. No file gives what it holds or what refreshing recomputes.
 */
public class AnchorLayoutInfo {
    // Stand-in: nothing is held, so there is nothing to recompute.
    public void refresh() {
    }
}
