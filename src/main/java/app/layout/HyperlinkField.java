package app.layout;

/**
 * The HYPERLINK field (type 88). Its \l switch holds the place inside the target, a bookmark name
 * when the link points into this document (TocField writes its entries' links so).
 */
public class HyperlinkField extends AlignmentHandlerBase
{
    public String getSubAddress()
    {
        return getSwitches().getValue("\\l", false);
    }
}
