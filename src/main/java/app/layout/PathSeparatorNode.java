package app.layout;

/**
 * Value node that is written as a slash.
 */
public final class PathSeparatorNode extends CssValue
{
    /**
     * Always writes a single slash, the same text given to the base constructor.
     */
    @Override
    public final void appendTo(StringBuilder childHandler)
    {
        String sep = "/";
        childHandler.append(sep);
    }

    public PathSeparatorNode()
    {
        super(8, "/");
    }
}
