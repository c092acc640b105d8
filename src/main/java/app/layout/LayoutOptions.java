package app.layout;

import app.codec.LinkInfo;

// Stand-in: the layout tracker RenderListener hands its TextLineRenderer (the group content goes into, links drawn inside, tagging); it tracks nothing here (neutral results: current, forNode and openShape null, links ignored, marking off).
public final class LayoutOptions implements LayoutTracker {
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
