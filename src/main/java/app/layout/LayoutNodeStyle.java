// Stand-in: result type of BaseLayoutNode.getStyle(), written from its callers in BaseLayoutNode (a disabled style lets the explicit type replace the default one, :123, and adds the secondary node's size, :184); no file shows the style of such a node or what it switches on, so it reads as disabled. A LayoutBoxStyle, as BaseLayoutNode.getStyle overrides LayoutBox3's.
package app.layout;

public final class LayoutNodeStyle extends LayoutBoxStyle {
    // Stand-in: the switch is not kept; false.
    public boolean isEnabled() {
        return false;
    }
}
