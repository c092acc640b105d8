// Stand-in: links copied layout children into a destination node, each after its predecessor (LabelUtil.copyNodeTree calls link per clone, then finish once); the destination's child insertion is shown by no caller (neutral results: nothing is linked).
package app.layout;

public final class LinkBuilder {
    public LayoutNode target;

    public LinkBuilder(LayoutNode target) {
        this.target = target;
    }

    public void link(Span2 previous, Span2 node) {
    }

    public void finish() {
    }
}
