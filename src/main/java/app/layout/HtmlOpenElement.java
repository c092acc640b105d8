package app.layout;

import java.util.ArrayList;

/** The element an HtmlElementWriter has open: the tag names written for it (ParagraphBreakWriter drops its last "br"). */
public class HtmlOpenElement
{
    public final ArrayList<String> tagNames = new ArrayList<String>();
}
