/*
 * Inserts text or runs into the document next to the handler's context. execute places a
 * NodeCursor on the context's bookmark. It then scans the siblings after blockFinder for the first
 * boundary TextLeaf whose kind, by matchesKind, equals blockFinder's, and uses that leaf's
 * accumulator as the run container. With options.enabled the target runs are pasted with their
 * styling; otherwise only their plain text is pasted. The String constructors parse the text into
 * runs with enabled false.
 */
package app.layout;

import java.util.Objects;

/**
 * Inserts the given text at the handler's current position.
 */
public final class PrintAction extends ActionBase {
    public ResultPair options;
    public int mode;

    public PrintAction(AlignmentHandlerBase handler, ResultPair options) {
        super(handler, true);
        this.options = options;
    }

    @Override
    public final void execute() {
        EditRange document = this.handler.context.blockFinder.getOwnerDocument();
        final NodeCursor writer = new NodeCursor(document);
        // mode stays 0 unless the constructor taking it was used.
        writer.pendingBreakType = mode;

        ParagraphContext ctx = this.handler.context;
        DocumentNode n = ctx.blockFinder;
        writer.moveToNode(ctx.bookmark);

        boolean flag = matchesKind(ctx.blockFinder);

        // Find the next boundary leaf of the same kind
        TextLeaf current;
        // The scan stops at a matching leaf or at the end of the siblings; at the end current is
        // null and the cursor keeps only the bookmark position.
        do {
            n = n.nextSibling;
            if (TextLeaf.class.isInstance(n)) {
                current = (TextLeaf) n;
            } else {
                current = null;
            }
        } while ((current == null || !current.isBoundary() || matchesKind(current) != flag) && n != null);

        if (current != null) {
            writer.setRunContainer(current.accumulator, true);
        }

        AlignmentHandlerBase handler = this.handler;
        ResultPair optionsArg = this.options;
        if (optionsArg.enabled) {
            Objects.requireNonNull(writer.stru.getPrintSettings());
            Objects.requireNonNull(writer.stru.getPrintSettings());
            TextPaster.pasteRuns(writer, optionsArg.target, TextPaster.StyleSource.DEFAULT, TextPaster.Format.DEFAULT);
        } else {
            TextPaster.pasteText(handler, writer, optionsArg.target.toText());
        }
    }

    /**
     * Uses the handler's context predicate when there is one; without a context, only blank leaves
     * match.
     */
    public final boolean matchesKind(TextLeaf path) {
        if (this.handler.hasContext()) {
            return this.handler.getContext().matcher.predicate.accept(path);
        }
        return path.isBlankLeaf();
    }

    public PrintAction(AlignmentHandlerBase handler, ResultPair options, int mode) {
        super(handler, true);
        this.options = options;
        this.mode = mode;
    }

    public PrintAction(AlignmentHandlerBase handler, String output) {
        super(handler, true);
        this.options = new ResultPair(CharRunList.parseSimple(output), false);
    }

    public PrintAction(AlignmentHandlerBase handler, String output, boolean flag) {
        super(handler, flag);
        this.options = new ResultPair(CharRunList.parseSimple(output), false);
    }
}
