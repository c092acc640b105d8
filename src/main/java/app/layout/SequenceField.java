package app.layout;

/**
 * The SEQ field (type 12): argument 0 names the sequence and argument 1, when given, the bookmark
 * whose number it repeats (TocField writes " SEQ {name} {bookmark} ").
 */
public class SequenceField extends AlignmentHandlerBase
{
    public String getBookmarkName()
    {
        return getArguments().getArgument(1);
    }
}
