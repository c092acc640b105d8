package app.layout;

/**
 * A span that stands for something other than plain text (a field, a comment mark, a list label
 * run); its node type is fixed when it is made (9217 for fields, 0 for the others).
 */
public abstract class PageNode extends Span2 {
    public int nodeType;

    protected PageNode(int nodeType) {
        this.nodeType = nodeType;
    }

    @Override
    public int getNodeType() {
        return this.nodeType;
    }

    // Stand-in: PageNumberField overrides it (drops its cached section start); the base span keeps none.
    public void clearStart(StoryElement element) {
    }

    // Stand-in: PageNumberField overrides it (clears its cached page counts); the base span keeps none.
    public void resetCounters() {
    }

    // Stand-in: PageNumberField overrides it; the base span gives 0.
    public int find() {
        return 0;
    }

    // Stand-in: PageNumberField overrides it; the base span has no label.
    public String getLabel() {
        return null;
    }

    // Stand-in: PageNumberField overrides it (its numbering kind); the base span gives 0.
    public int getFormat() {
        return 0;
    }

    // Stand-in: PageNumberField overrides it; the base span has no description.
    public String getDescription() {
        return null;
    }

    // Stand-in: PageNumberField overrides it (the story its section starts with); the base span has none.
    public StoryElement getSectionStart() {
        return null;
    }

    // Stand-in: ReferenceField overrides it; the base span has no prefix.
    public String getPrefix() {
        return null;
    }

    // Stand-in: ReferenceField overrides it; the base span gives 0.
    public int getReferenceType() {
        return 0;
    }

    // Stand-in: SpanComment overrides it; the base span gives 0.
    public int spanKind() {
        return 0;
    }

    // Stand-in: SpanComment overrides it; the base span keeps no style to drop.
    public void invalidateStyle(StoryElement style) {
    }

    // Stand-in: SpanComment overrides it (true); the base span is no comment.
    public boolean isComment() {
        return false;
    }

    /** The document this span belongs to (RunLayoutNode reads its direction properties and requires it non-null). */
    public SpanDocument document = new SpanDocument();

    public SpanDocument getDocument() {
        return this.document;
    }
}
