/*
 * Builds its field node through SimpleNodeFactory and reports the first argument as its text.
 */
package app.layout;

public class ElementBase2 extends AlignmentHandlerBase implements Labelled
{
    @Override
    public final FieldNode createNode()
    {
        return SimpleNodeFactory.create(this);
    }

    @Override
    public String getText()
    {
        return getArguments().getArgument(0);
    }
}
