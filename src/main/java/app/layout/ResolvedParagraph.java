// Stand-in: a paragraph's resolved format (FieldConverter asks isJustified); gives false.
package app.layout;

public class ResolvedParagraph
{
    public boolean isJustified()
    {
        return false;
    }
}
