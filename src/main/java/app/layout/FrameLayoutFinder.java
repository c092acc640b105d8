/*
 * Finds the paragraph part that follows a given part, or follows a start derived from a layout
 * node, and accepts it only when its zone is a default zone or is the given layout node itself.
 */
package app.layout;

public final class FrameLayoutFinder
extends LayoutFinder {
    public static ParagraphPart findDefiningLayout(ParagraphPart paragraphPart, LayoutNode4 layoutNode) {
        // Without a part, the start comes from the end decoration of the nearest ancestor of type
        // 3. When there is no such ancestor, the result comes straight from the section body's
        // frame layout: content type 4 yields a table row's start node and type 32 a frame's first
        // frame, while any other type throws.
        if (paragraphPart == null) {
            LayoutNode4 ancestor = LayoutFinder.findAncestor(layoutNode, 3);
            if (ancestor == null) {
                LayoutFrame frame = (LayoutFrame) layoutNode.getSection().getBody().frameLayout;
                if (frame == null) {
                    return null;
                }
                switch (frame.content.getNodeType()) {
                    case 4: {
                        return (ParagraphPart) ((TableRowNode) ((ChainWidget) frame.content).content).startNode;
                    }
                    case 32: {
                        return ((LayoutFrame) frame.content).firstFrame;
                    }
                    default: {
                        throw new IllegalStateException("Unexpected layout type.");
                    }
                }
            }
            paragraphPart = (ParagraphPart) ancestor.endDecoration.firstNode;
        }
        ParagraphPart nextPart = paragraphPart.findNextPart();
        if (nextPart == null) {
            return null;
        }
        AbstractZone zone = (AbstractZone) LayoutFinder.getLayout(nextPart).findAncestor(2);
        // A next part whose zone is neither default nor layoutNode yields null, as does having no
        // next part.
        if (!zone.isDefault() && zone != layoutNode) {
            return null;
        }
        return nextPart;
    }

    /**
     * Returns a new instance that carries no state from this one.
     */
    @Override
    public final FrameNode cloneNode() {
        return new FrameLayoutFinder();
    }
}
