package app.layout;

/**
 * The PAGEREF field (type 37): argument 0 names the bookmark whose page it gives (TocField writes
 * " PAGEREF {bookmark} \h ").
 */
public class PageRefField extends AlignmentHandlerBase
{
    public String getBookmarkName()
    {
        return getArguments().getArgument(0);
    }
}
