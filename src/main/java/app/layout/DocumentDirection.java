// Stand-in: the document's text direction as TableGridCalculator reads it (settings.direction.isRightToLeft() lays a table's grid out from the right); no file shows where it is kept, so it gives left to right.
package app.layout;

public class DocumentDirection
{
    public boolean isRightToLeft()
    {
        return false;
    }
}
