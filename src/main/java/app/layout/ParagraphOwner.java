package app.layout;

/**
 * What owns a paragraph as its context records it (ElementContext.owner), with the one member a caller uses through
 * that field: the owner's format, on which LabelUtil flags a break. A written type: no file shows which classes own
 * paragraphs this way, so none implements it yet.
 */
public interface ParagraphOwner {
    OwnerFormat getFormat();
}
