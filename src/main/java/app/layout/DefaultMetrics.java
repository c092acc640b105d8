package app.layout;

import app.codec.LinkInfo;

// Stand-in: the layout tracker a shape is rendered with when no output structure is kept (LayoutNode5 renders a shape's text with it); here no groups, links or marks are kept (neutral results: current, forNode and openShape give null, isMarkingEnabled false, links are not kept).
public final class DefaultMetrics implements LayoutTracker {
    @Override
    public ValueSupplier current() {
        return null;
    }

    @Override
    public ValueSupplier forNode(LaidOutTextNode node) {
        return null;
    }

    // Stand-in: no shape structure is kept here (null, as forNode gives).
    @Override
    public ShapeGroupMaker openShape(ShapeRunNode shape) {
        return null;
    }

    @Override
    public void pushLink(LinkInfo link) {
    }

    @Override
    public void popLink() {
    }

    @Override
    public boolean isMarkingEnabled() {
        return false;
    }
}
