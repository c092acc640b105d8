package app.layout;

/**
 * The paragraph a step works in: for an edit action (PrintAction) the field start it acts at and
 * the node the writer moves to; for the markup reader (TextStyleApplier) the paragraph's element.
 */
public class ParagraphContext {
    public TextLeaf blockFinder;
    public DocumentNode bookmark;
    public MarkupElement element;
    /** The matcher of the leaves the action works on (PrintAction.matchesKind); see LeafMatcher. */
    public LeafMatcher matcher = LeafMatcher.NONE;
    // Stand-in: the document the step works in (SelectorMatcher.matchesRoot searches it from its root; a field's
    // document is its start node's, AlignmentHandlerBase.getDocument); no file sets it on the context.
    public BaseDocument document;
}
