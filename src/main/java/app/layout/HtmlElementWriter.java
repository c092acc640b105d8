// Stand-in: the HTML element writer of the document's HTML writer (ParagraphBreakWriter opens and closes "br" through it); writes nothing.
package app.layout;

public class HtmlElementWriter
{
    public HtmlOpenElement current = new HtmlOpenElement();

    public void openElement(String tagName, int flags)
    {
    }

    public void closeElement()
    {
    }
}
