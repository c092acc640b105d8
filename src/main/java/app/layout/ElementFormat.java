// Stand-in: a format of a node context as TableGridCalculator.isParentAutoWidth reads it (getFormat(1).isFloating() of the enclosing node); no file shows which format it is, so it is never floating and the parent counts as auto width.
package app.layout;

public class ElementFormat
{
    public boolean isFloating()
    {
        return false;
    }
}
