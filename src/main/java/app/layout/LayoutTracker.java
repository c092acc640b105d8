package app.layout;

import app.codec.LinkInfo;
import app.codec.Reference;

/**
 * What drives TextLineRenderer's output structure: the group the current content goes into and the
 * one for a given node, the links being drawn inside, and whether content is marked (tagged).
 */
public interface LayoutTracker {
    ValueSupplier current();

    ValueSupplier forNode(LaidOutTextNode node);

    /** Opens a shape's structure; TextLineRenderer adds the shape's content chain to the group it creates. */
    ShapeGroupMaker openShape(ShapeRunNode shape);

    void pushLink(LinkInfo link);

    void popLink();

    boolean isMarkingEnabled();

    /** What openShape gives: the maker of the group a shape's content goes into. */
    interface ShapeGroupMaker {
        Reference createGroup();
    }
}
