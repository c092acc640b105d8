/*
 * Finds the paragraph part after startPart, or one for the anchor's section when startPart is
 * null. It tries the part's own next link, then the next part of the same layout kind, and finally
 * walks sibling nodes from findAncestor(2) of the part's layout through the anchor. On that walk
 * it returns the first part of the frame reached through NoteLocator.resolveNext, unwrapping
 * type-4 frames.
 */
package app.layout;

public final class StyleLookup extends LayoutFinder {
    public static ParagraphPart findContainingStyle(ParagraphPart startPart, LayoutNode4 anchor) {
        anchor.getLayoutInfo().refresh();
        // With no start part, the ancestor from LayoutFinder.findAncestor(anchor, 2) supplies one
        // through its start decoration; without that ancestor, the container's children are
        // scanned instead.
        if (startPart == null) {
            LayoutNode4 sectionNode = LayoutFinder.findAncestor(anchor, 2);
            if (sectionNode == null) {
                if (((NodeContainer) anchor.container).hasChildren()) {
                    for (LayoutNode4 child = ((NodeContainer) anchor.container).firstChild; child != null;
                         child = (LayoutNode4) child.next) {
                        PageNumberField resolved = NoteLocator.resolveNext(child.startNode, true, 2, null);
                        if (resolved != null) {
                            return LayoutNode4.isTerminalChain(resolved) ? resolved.getSectionStart().splitHere() : null;
                        }
                        // Children after the anchor are never tried.
                        if (child == anchor) break;
                    }
                }
                return null;
            }
            startPart = (ParagraphPart) sectionNode.startDecoration.anchorPart;
        }

        if (startPart.next != null) return (ParagraphPart) startPart.next;

        ParagraphPart next = startPart.findNextPart();
        if (next != null && next.layout.getKind() == startPart.layout.getKind()) {
            return next;
        }

        Part walker = LayoutFinder.getLayout(startPart);
        Part contentInRange = walker.findAncestor(2);
        LayoutNode4 node = (LayoutNode4) contentInRange;

        // Stopping at anchor.next makes the anchor the last node visited.
        for (; node != null && node != (LayoutNode4) anchor.next; node = (LayoutNode4) node.next) {
            if (walker == null) walker = node.startNode;
            PageNumberField resolved = NoteLocator.resolveNext(walker, true, 2, null);
            walker = resolved;
            // The first non-null resolve ends the search, and only a terminal chain yields a part.
            if (walker != null) {
                if (LayoutNode4.isTerminalChain(walker)) {
                    FrameNode frame = ((LayoutFinder) resolved.getSectionStart()).content;
                    // Frames of type 4 wrap the frame that holds the part.
                    return (ParagraphPart) (frame.getFrameType() == 4
                            ? (ContentFrame) ((FrameWrapper) frame).content : frame).getFirstPart();
                }
                return null;
            }
        }
        return null;
    }

    @Override
    public final FrameNode cloneNode() {
        return new StyleLookup();
    }
}
