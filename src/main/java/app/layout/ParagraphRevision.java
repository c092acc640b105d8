package app.layout;

/**
 * One revision of a paragraph (ElementContext.getRevisions): when it was made. FragmentWalker takes
 * the first one's timestamp as the copy's revision cutoff.
 */
public final class ParagraphRevision
{
    public long timestamp;
}
