/*
 * Steps a position through a chain of Span2 nodes bounded by startNode and endNode, skipping nodes
 * that are not non-empty. The position lives in spanTracker as a node plus an index. advance and
 * retreat either move the index within a node or jump, through findNode, to the next or previous
 * non-empty node. Many methods call checkSpanSet or currentNode, so the tracker must first be set
 * by extendToEnd, setStartNode, setEndNode, advanceBy, or a first advance or retreat.
 */
package app.layout;

public final class Cursor2 {
    public Span2 startNode;
    public Span2 endNode;
    public CharPosition spanTracker = new CharPosition();
    public CharPosition outerTracker;

    /**
     * True at index 0 when the node has no parent link, is startNode itself, or has no non-empty
     * node found walking parent links back to startNode.
     */
    public final boolean isAtStart() {
        checkSpanSet();
        if (spanTracker.getIndex() != 0) return false;
        if (currentNode().parent == null) return true;
        if (startNode == currentNode()) return true;
        Span2 prevNode = findNode((Span2) currentNode().parent, startNode, false, true);
        return prevNode == null;
    }

    public final boolean isAtEnd() {
        checkSpanSet();
        // When the tracker reports no next node the result is false; otherwise it is true if
        // nothing non-empty follows up to endNode.
        if (!spanTracker.hasNextNode()) return false;
        Span2 nextNode = (Span2) currentNode().next;
        if (nextNode == null) return true;
        if (endNode == currentNode()) return true;
        nextNode = findNode((Span2) currentNode().next, endNode, true, true);
        return nextNode == null;
    }

    public final boolean advance() {
        // An unset cursor takes its first step by landing on the first non-empty node from
        // startNode.
        if (spanTracker.isUnset()) {
            return extendToEnd();
        }
        if (isAtEnd()) return false;
        // With a next node the cursor jumps to the next non-empty one up to endNode; otherwise it
        // moves one index along the current node.
        if (spanTracker.hasNextNode()) {
            Span2 nextNode = (Span2) currentNode().next;
            Span2 validNextNode = findNode(nextNode, endNode, true, true);
            spanTracker.setEnd(validNextNode);
        } else {
            spanTracker.setNode(spanTracker.getNode());
            spanTracker.setIndex(spanTracker.getIndex() + 1);
        }
        return true;
    }

    public final boolean applySpan(CharPosition position) {
        return advanceBy(position.getNode(), position.getIndex());
    }

    public final boolean retreat() {
        // An unset cursor starts from endNode, or from the text box's extra node when endNode is
        // null, and walks parent links back toward startNode.
        if (spanTracker.isUnset()) {
            Span2 tempEndNode = endNode;
            if (tempEndNode == null && startNode.getTextBox() != null) {
                startNode.getTextBox();
            }
            if (tempEndNode == null) {
                tempEndNode = startNode.getTextBox().extra;
            }
            spanTracker.setStart(findNode(tempEndNode, startNode, false, true));
            return true;
        }
        if (isAtStart()) return false;
        if (spanTracker.getIndex() == 0) {
            spanTracker.setStart(findNode((Span2) currentNode().parent, startNode, false, true));
            currentNode();
        } else {
            spanTracker.setNode(spanTracker.getNode());
            spanTracker.setIndex(spanTracker.getIndex() - 1);
        }
        return true;
    }

    public final char currentChar() {
        checkSpanSet();
        return spanTracker.charAt();
    }

    public final boolean setStartNode(Span2 node) {
        Span2 matchingNode = findNode(node, endNode, true, true);
        spanTracker.setStart(matchingNode);
        return true;
    }

    public final boolean setEndNode(Span2 node) {
        Span2 matchingNode = findNode(node, endNode, true, true);
        spanTracker.setEnd(matchingNode);
        return true;
    }

    public static Span2 findPreviousUntil(Span2 startNode, Span2 endNode) {
        return findNode(startNode, endNode, false, false);
    }

    public static Span2 findNextUntil(Span2 startNode, Span2 endNode) {
        return findNode(startNode, endNode, true, false);
    }

    public static Span2 findPrevious(Span2 start) {
        return findNode(start, null, false, false);
    }

    public static Span2 findNext(Span2 start) {
        return findNode(start, null, true, false);
    }

    /**
     * Follows next links when ascending and parent links otherwise, clearing padding on the way
     * when stopOnEmptyFound is set, and returns the first non-empty node. Reaching an empty
     * endNode or the end of the chain gives null; a non-empty endNode is itself returned.
     */
    public static Span2 findNode(Span2 startNode, Span2 endNode, boolean ascending, boolean stopOnEmptyFound) {
        Span2 node = startNode;
        while (node != null) {
            if (stopOnEmptyFound && node.getEmptyPadding() != 0) {
                node.clearPadding();
            }
            if (node.isNonEmpty()) break;
            if (node == endNode) return null;
            if (ascending) node = (Span2) node.next;
            else node = (Span2) node.parent;
        }
        return node;
    }

    public final void checkSpanSet() {
        if (spanTracker.isUnset()) {
            throw new IllegalStateException("Current span is not set.");
        }
    }

    public final boolean extendToEnd() {
        Span2 node = findNode(startNode, endNode, true, true);
        spanTracker.setEnd(node);
        return true;
    }

    public final boolean collapseSpan() {
        if (spanTracker.isUnset()) return false;
        // Off endNode the cursor moves to the next non-empty node and returns true; on endNode the
        // tracker is cleared to a null node and Integer.MIN_VALUE and false is returned.
        boolean moved = currentNode() != endNode;
        if (moved) setEndNode((Span2) currentNode().next);
        else {
            spanTracker.setNode(null);
            spanTracker.setIndex(Integer.MIN_VALUE);
        }
        return moved;
    }

    public final int getLength() {
        // A node with at most one child reports its whole width; otherwise the offset at the
        // current index.
        if (CharPosition.childCount(spanTracker.getNode()) <= 1)
            return spanTracker.getNode().getWidth();
        else return spanTracker.getNode().getOffsetOf(spanTracker.getIndex());
    }

    public final boolean hasNext() {
        return spanTracker.hasNextNode();
    }

    public final boolean isSpanUnset() {
        return spanTracker.isUnset();
    }

    public final int getSpanIndex() {
        return spanTracker.getIndex();
    }

    public final Span2 currentNode() {
        spanTracker.getNode().validate();
        spanTracker.getNode().refresh();
        return spanTracker.getNode();
    }

    public final boolean atRangeEnd() {
        Span2 tempEndNode = endNode != null ? endNode : startNode.getTextBox().extra;
        return app.codec.ObjectUtil.areEqual(tempEndNode, currentNode());
    }

    public final boolean advanceBy(Span2 node, int count) {
        Span2 matchingNode = findNode(node, endNode, true, true);
        spanTracker.setEnd(matchingNode);
        boolean success = true;
        // Stops at the first failed advance: with count 3 and the second advance failing, two
        // advances run and false is returned.
        for (int i = 0; i < count && success; i++) success = advance();
        return success;
    }

    // Copy constructor
    public Cursor2(Cursor2 cursor) {
        this(cursor.startNode, cursor.endNode);
        spanTracker.setNode(cursor.currentNode());
        spanTracker.setIndex(cursor.spanTracker.getIndex());
    }

    public Cursor2(Span2 start, Span2 end) {
        this.startNode = start;
        this.endNode = end;
        CharPosition hi = new CharPosition();
        // outerTracker is a new CharPosition whose inner is this cursor's spanTracker.
        hi.inner = spanTracker;
        outerTracker = hi;
    }
}
