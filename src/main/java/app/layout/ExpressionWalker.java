/*
 * Walks a document range node by node and reports stops for character scanning: text runs that
 * have characters, some other node types, and the visible markers of outermost fields. A
 * NodeIterator moves the position, and skipToNext passes over text nodes. Then step decides
 * whether the new node is a stop and sets kind; advance repeats both until a stop is found or the
 * nodes run out. A field start raises fieldDepth and skipDepth and is pushed onto fieldStack, so
 * field code is skipped. A separator or end lowers skipDepth again, and the end of an outermost
 * field notifies the StateListener before start and end are cleared.
 */
package app.layout;

import app.codec.ObjectList;
import app.codec.Renderable;

public final class ExpressionWalker implements Renderable, CharSource {
    /**
     * start holds the outermost field's start node and end holds its separator. Both are set only
     * while fieldDepth is 1 and are cleared at that field's end, after the listener has seen them.
     */
    public DocumentNode start, end;
    /**
     * Open field starts, outer to inner: each start pushes and each end pops, so peek gives the
     * innermost open field that a separator is checked against.
     */
    public ObjectList<BlockFinder> fieldStack;
    /**
     * Each field start adds one to both counts. skipDepth drops at the separator when the result
     * is walked, otherwise at the end, so every start's increment is undone exactly once.
     */
    public int fieldDepth, skipDepth;
    public NodeFilter filter;
    /**
     * When the filter accepts the walk's root, skipToNext stops on every node. done is set once
     * the iterator runs out and is what isFailed reports.
     */
    public boolean rootAccepted, done;
    public NodeIterator<DocumentNode> iterator;
    public StateListener listener;
    /**
     * Category of the current stop: 0 text with characters, 1 other node, 2 node type 8, 3 node
     * type 2, 4 outermost field start, 5 position before a field marker, 6 position after a field
     * end.
     */
    public int kind;

    /**
     * Walks range 0 from the handler's node start. The filter comes from the update root's
     * settings when an update state exists; otherwise init uses a default filter. level decides
     * whether init moves to the first stop.
     */
    public ExpressionWalker(AlignmentHandlerBase alignmentHandlerBase, boolean level) {
        fieldStack = new ObjectList<>();
        listener = new DocumentListener(alignmentHandlerBase);
        init(alignmentHandlerBase.nodes.start, alignmentHandlerBase.getRange(0), level, alignmentHandlerBase.hasUpdateState() ? alignmentHandlerBase.getUpdateRoot().settings.filter : null);
    }

    /**
     * Has no listener, so nodes of type 5 are always skipped as whole subtrees. Uses a default
     * filter and always moves to the first stop.
     */
    public ExpressionWalker(BlockFinder blockFinder, RangeMarker marker) {
        fieldStack = new ObjectList<>();
        listener = null;
        init(blockFinder, new ReaderContext(blockFinder, false, marker, false), true, null);
    }

    /**
     * The filter is fixed first because rootAccepted and advance depend on it. When skip is false
     * the iterator stays at its start and kind stays 0 until the first advance.
     */
    public final void init(BlockFinder blockFinder, ReaderContext readerContext, boolean skip, NodeFilter nodeFilter) {
        if (nodeFilter == null) {
            nodeFilter = new NodeFilter();
        }
        filter = nodeFilter;
        rootAccepted = nodeFilter.accepts(blockFinder);
        iterator = new NodeIterator<>(readerContext);
        if (skip) {
            advance();
        }
    }

    public ExpressionWalker(FieldResult fieldResult) {
        fieldStack = new ObjectList<>();
        listener = new SourceGuard(fieldResult);
        AlignmentHandlerBase alignmentHandlerBase = fieldResult.document;
        // The result lies inside its field, so the walk starts one level deep, before init advances
        // to the first stop: a field nested at the result's start is not taken for an outermost one.
        if (fieldResult.isRangeValid()) fieldDepth++;
        init(alignmentHandlerBase.nodes.start, fieldResult.range, true, alignmentHandlerBase.hasUpdateState() ? fieldResult.document.getUpdateRoot().settings.filter : null);
    }

    /**
     * Only field markers reach this cast. A hidden marker makes step use charOffset 0, so it is
     * never a stop.
     */
    public static boolean isHiddenMarker(DocumentNode t) {
        return FieldUtil.isHiddenType(((FieldRun) t).fieldType);
    }

    public final boolean isAcceptedBy(TextNode t) {
        return filter.accepts(t);
    }

    @Override
    public final Scanner resolve() {
        // Kinds 4 and 6 resolve to after the current node and kind 5 to before it. All other kinds
        // fall to the default branch.
        switch (getKind()) {
            default:
                // Composite nodes other than type 18 are placed relative to their neighbours. At
                // the node's end the position is before the next sibling, or after the parent when
                // the node is last. Otherwise it is after the previous sibling, or before the
                // parent when the node is first.
                if (iterator.current().isComposite() && iterator.current().getNodeType() != 18) {
                    if (iterator.cursor.isAtEnd()) {
                        DocumentNode node = iterator.current();
                        DocumentNode next = node.nextSibling;
                        if (next != null) {
                            return Scanner.before(next);
                        } else {
                            return Scanner.after(node.getParentNode());
                        }
                    } else {
                        DocumentNode node = iterator.current();
                        DocumentNode previous = node.previousSibling;
                        if (previous != null) {
                            return Scanner.after(previous);
                        } else {
                            return Scanner.before(node.getParentNode());
                        }
                    }
                } else {
                    return iterator.cursor.getPosition();
                }
            case 4:
            case 6:
                return Scanner.after(iterator.current());
            case 5:
                return Scanner.before(iterator.current());
        }
    }

    @Override
    public final char currentChar() {
        // Valid only when the current node is a FormatState. step ensures this for kind 0, which
        // it sets only for type 21 nodes with non-empty text.
        return ((FormatState) iterator.current()).text.charAt(iterator.cursor.offset);
    }

    @Override
    public final boolean isRightToLeft() {
        // Nodes that are not text count as left-to-right.
        TextNode t = iterator.current() instanceof TextNode ? (TextNode) iterator.current() : null;
        return t != null && t.getRunFormat().isRightToLeft();
    }

    @Override
    public final int getLanguageId() {
        TextNode t = iterator.current() instanceof TextNode ? (TextNode) iterator.current() : null;
        if (t != null) {
            return t.getRunFormat().getLanguageId();
        } else {
            // 1024 is the fallback for nodes that are not text in all three language getters.
            return 1024;
        }
    }

    @Override
    public final int getFarEastLanguageId() {
        TextNode t = iterator.current() instanceof TextNode ? (TextNode) iterator.current() : null;
        if (t != null) {
            return t.getRunFormat().getFarEastLanguageId();
        } else {
            return 1024;
        }
    }

    @Override
    public final int getBidiLanguageId() {
        TextNode t = iterator.current() instanceof TextNode ? (TextNode) iterator.current() : null;
        if (t != null) {
            return t.getRunFormat().getBidiLanguageId();
        } else {
            return 1024;
        }
    }

    @Override
    public final boolean isAtBoundary() {
        return iterator.cursor.isAtBoundary();
    }

    @Override
    public final int getKind() {
        return kind;
    }

    @Override
    public final DocumentNode getCurrent() {
        return iterator.current();
    }

    @Override
    public final void dispose() {

    }

    @Override
    public final boolean isFailed() {
        return done;
    }

    @Override
    public final boolean advance() {
        try {
            // A field end that step marked kind 5 at top level is reported twice. This call turns
            // it into kind 6 without moving, so resolve moves from before the end to after it.
            if (fieldDepth == 0 && getKind() == 5 && iterator.current().getNodeType() == 24) {
                kind = 6;
                return true;
            }
            DocumentNode childNodeAt = null;

            // On a type 5 node whose listener is missing or not ready, the node is remembered, and
            // step rejects every later node that has it as an ancestor.
            if (iterator.current() != null && iterator.current().getNodeType() == 5) {
                StateListener l = listener;
                boolean ready;

                if (l == null || !l.isReady()) {
                    ready = false;
                } else {
                    ready = true;
                }
                if (!ready) childNodeAt = iterator.current();
            }

            // skipToNext returns false only when the iterator is exhausted; that ends the walk and
            // sets done.
            do {
                if (!skipToNext()) {
                    done = true;
                    return false;
                }
            } while (!step(childNodeAt));
            return true;
        } catch (Exception e) {
            // Every exception, runtime ones included, comes out wrapped with the original as its
            // cause.
            throw new RuntimeException(e);
        }
    }

    // Moves to the next node, passing over text nodes that the filter accepts.
    public final boolean skipToNext() {
        TextNode t = null;
        do {
            NodeIterator<DocumentNode> iterator = this.iterator;

            boolean bl = false;

            // For these node types the iterator is advanced with true as its second argument; all
            // other types pass false.
            if (iterator.current() != null) {
                int type = this.iterator.current().getNodeType();
                switch (type) {
                    case 9:
                    case 10:
                    case 22:
                    case 23:
                    case 24:
                    case 27:
                    case 28:
                    case 31:
                    case 32:
                        bl = true;
                    default:
                        break;
                }
            }

            if (!iterator.advance(true, bl)) {
                return false;
            }
            // Field markers and nodes that are not text are returned at once, so only text nodes
            // can loop.
            if (rootAccepted) return true;
            if (this.iterator.current() instanceof FieldRun) return true;
            t = this.iterator.current() instanceof TextNode ? (TextNode) this.iterator.current() : null;
            if (t == null) return true;
        } while (filter.accepts(t));
        return true;
    }

    public final boolean step(DocumentNode childNodeAt) {
        boolean state = true;
        // True when the current node lies inside the subtree that advance remembered.
        boolean bl = childNodeAt != null && iterator.current().hasAncestor(childNodeAt);
        if (!(iterator.current() instanceof FieldRun)) {
            if (bl) return false;
            // Inside field code, which is skipDepth above zero, ordinary nodes are never stops.
            if (skipDepth > 0) return false;
            // Empty type 21 text and the listed types are rejected and leave kind as it was. Any
            // unlisted type becomes kind 1.
            switch (iterator.current().getNodeType()) {
                default:
                    kind = 1;
                    break;
                case 2:
                    kind = 3;
                    break;
                case 21:
                    if (((FormatState) iterator.current()).text.length() != 0) {
                        kind = 0;
                    } else {
                        state = false;
                    }
                    break;
                case 8:
                    kind = 2;
                    break;
                case 9:
                case 10:
                case 13:
                case 14:
                case 15:
                case 16:
                case 25:
                case 27:
                case 28:
                case 31:
                case 32:
                    state = false;
                    break;
            }
            return state;
        } else {
            int charOffset;
            switch (iterator.current().getNodeType()) {
                // The counts rise before isOutermost, so depth 1 here means this start opens an
                // outermost field.
                case 22:
                    skipDepth++;
                    fieldDepth++;
                    fieldStack.push((BlockFinder) iterator.current());
                    if (isOutermost()) {
                        start = iterator.current();
                        kind = 4;
                        charOffset = isHiddenMarker(iterator.current()) ? 0 : 1;
                    } else {
                        charOffset = 0;
                    }
                    break;
                case 23:
                    if (isOutermost()) end = iterator.current();

                    FieldSeparator separator = (FieldSeparator) iterator.current();
                    // A locked or handled separator keeps skipDepth raised, so the field result is
                    // skipped up to its end.
                    if (!FieldUtil.isUpdateLocked(separator) && !isHandled(fieldStack.size() > 0 ? fieldStack.peek() : null, separator, null)) {
                        skipDepth--;
                        if (isOutermost()) {
                            kind = 5;
                            charOffset = isHiddenMarker(iterator.current()) ? 0 : 1;
                        } else {
                            charOffset = 0;
                        }
                    } else {
                        charOffset = 0;
                    }
                    break;
                case 24:
                    // Checked before fieldDepth drops, so this is true for the end that closes the
                    // outermost field. The listener still sees start, end and the end node.
                    if (isOutermost()) {
                        StateListener l = listener;
                        if (l != null) {
                            l.onStateChange(this);
                        }
                        start = null;
                        end = null;
                    }

                    fieldDepth--;
                    BlockFinder blockFinder = fieldStack.size() > 0 ? fieldStack.pop() : null;
                    FieldEnd fieldEnd = (FieldEnd) iterator.current();
                    // bl5 repeats the separator's test using the end node. When it is false the
                    // separator did not lower skipDepth, so it is lowered now.
                    boolean bl5 = fieldEnd.hasSeparator && !FieldUtil.isUpdateLocked(fieldEnd) && !isHandled(blockFinder, null, fieldEnd);
                    if (!bl5) skipDepth--;
                    if (fieldDepth == 0) {
                        // Kind 6 when the result was walked. Otherwise kind 5, which the next
                        // advance turns into 6 at the same node.
                        kind = bl5 ? 6 : 5;
                        charOffset = isHiddenMarker(iterator.current()) ? 0 : 1;
                    } else {
                        charOffset = 0;
                    }
                    break;
                default:
                    // Any other field run type is rejected with an exception.
                    throw new IllegalArgumentException();
            }
            // Only visible markers of the outermost field outside the remembered subtree are
            // stops; nested markers have charOffset 0.
            return charOffset != 0 && !bl;
        }
    }

    public final boolean isHandled(BlockFinder blockFinder, FieldSeparator separator, FieldEnd fieldEnd) {
        // With no open field nothing is handled. Otherwise the field is handled if the filter
        // accepts its start or its end; from a separator, FieldEndFinder locates the end.
        if (blockFinder == null) return false;
        if (filter.accepts(blockFinder)) return true;
        if (isAcceptedBy(fieldEnd == null ? FieldEndFinder.find(new FieldEndFinder(), separator, true).end : fieldEnd)) return true;
        return false;
    }

    public final boolean isOutermost() {
        return fieldDepth == 1;
    }

    /**
     * onStateChange runs at each outermost field end before start and end are cleared. isReady
     * decides whether advance skips a type 5 node's subtree.
     */
    public interface StateListener {
        void onStateChange(ExpressionWalker walker);

        boolean isReady();
    }

    public static final class SourceGuard implements StateListener {
        /**
         * Ready while the result's text is valid; field ends are ignored.
         */
        public FieldResult result;

        public SourceGuard(FieldResult result) {
            this.result = result;
        }

        @Override
        public final boolean isReady() {
            return this.result.textValid;
        }

        @Override
        public final void onStateChange(ExpressionWalker walker) {
        }
    }

    public static final class DocumentListener implements StateListener {
        public AlignmentHandlerBase handler;

        public DocumentListener(AlignmentHandlerBase alignmentHandlerBase) {
            handler = alignmentHandlerBase;
        }

        @Override
        public final boolean isReady() {
            // Ready only while an update state exists and is refreshing.
            return handler.hasUpdateState() && handler.updateState.refreshing;
        }

        @Override
        public final void onStateChange(ExpressionWalker walker) {
            if (handler.hasUpdateState()) {
                final FieldUpdate f = handler.updateState;
                final BlockFinder blockFinder = (BlockFinder) walker.start;
                final FieldSeparator separator = (FieldSeparator) walker.end;
                final FieldEnd current = (FieldEnd) walker.getCurrent();
                boolean hasSeparator = current.hasSeparator;
                boolean active = f.isActive();
                boolean found = false;
                // Searches the update's descendants for an entry matching the field just closed,
                // but only while the update is active and its root is not dirty.
                if (active && !FieldUpdate.rootOf(f.parent).dirty) {
                    // Phase 0 skips descendants up to and including lastChild; with no lastChild
                    // the search starts in phase 1.
                    int phase = f.lastChild == null ? 1 : 0;
                    FieldUpdateTree.DescendantIterator descendants = new FieldUpdateTree.DescendantIterator(f);
                    while (true) {
                        if (descendants.hasNext()) {
                            FieldUpdate next = (FieldUpdate) descendants.next();
                            if (phase == 0) {
                                if (next == f.lastChild) {
                                    phase = 1;
                                }
                                continue;
                            }
                            if (phase == 1) {
                                // Phase 1 skips until a descendant whose owner starts at the
                                // closed field's start node, then registers it.
                                if (next.owner.nodes.start != blockFinder) {
                                    continue;
                                }
                                f.register(next);
                                // A nesting code moves the search to phase 2. There each following
                                // dirty descendant is registered, and the first clean one or the
                                // end of the descendants ends the search as found.
                                if (FieldUtil.isNestingCode(next.owner.getCode())) {
                                    phase = 2;
                                    continue;
                                }
                            } else if (phase == 2) {
                                if (next.dirty) {
                                    f.register(next);
                                    continue;
                                }
                            } else {
                                throw new IllegalArgumentException();
                            }
                        } else if (phase != 2) {
                            break;
                        }
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    // A new update is built for this field and placed after lastChild under f. It
                    // is registered only when create returns non-null.
                    AlignmentHandlerBase created = FieldFactory.createFieldHandler(blockFinder, separator, current);
                    FieldUpdate last = f.lastChild;
                    FieldUpdate update = FieldUpdate.create(created, false, f, last, last != null);
                    if (update != null) {
                        f.register(update);
                    }
                }
            }
        }
    }
}
