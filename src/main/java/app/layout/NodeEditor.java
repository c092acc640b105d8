package app.layout;

/**
 * Writes the document nodes TreeBuilderVisitor hands it as it walks: annotations, markers, comment
 * range ends, paragraphs (contexts), content controls, entries, children, runs and blocks. The int
 * results are what the visitor returns for the node.
 */
public interface NodeEditor {
    /** Whether comment range ends can be written now; when not, the visitor queues them. */
    boolean canWriteNow();

    void writeLayout(CommentRangeEnd node);

    void writeLayout2(CommentRangeStart node);

    int beginAnnotation(Annotation annotation);

    int endAnnotation(Annotation annotation);

    int beginMarker(MarkerNode marker);

    int endMarker(MarkerNode marker);

    int writeInlineObject(InlineObject object);

    int beginContext(ElementContext context);

    int endContext(ElementContext context);

    void beginContentControl();

    void endContentControl(ContentControl control);

    void beginChildEntry();

    void writeSpecial(Child child);

    int writeChild(Child child);

    int writeFormatState(FormatState formatState);

    void beginBlock(BlockFinder block);
}
