package app.layout;

import app.codec.LinkInfo;

/**
 * What drives TextLayoutBuilder3's output structure: the group the current content goes into and the
 * one for a given node, the links being drawn inside, and whether content is marked (tagged).
 */
public interface LayoutTracker {
    ValueSupplier current();

    ValueSupplier forNode(BaseLayoutNode2 node);

    void pushLink(LinkInfo link);

    void popLink();

    boolean isMarkingEnabled();
}
