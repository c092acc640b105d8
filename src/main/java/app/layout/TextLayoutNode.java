/*
 * Text node that reports long text only when its text has more than one character and its owner
 * frame is suppressed. It dispatches to visitTextNode.
 */
package app.layout;

public final class TextLayoutNode extends LaidOutTextNode
{
    public TextLayoutNode(Part layoutNode)
    {
        super(layoutNode, null);
    }

    public TextLayoutNode(Part layoutNode, String s)
    {
        super(layoutNode, s);
    }

    @Override
    public final boolean hasLongText()
    {
        boolean result;
        // For example, "ab" in a suppressed frame gives true, while a single character never does.
        if (text.length() > 1 && getOwnerFrame().isSuppressed())
        {
            result = true;
        }
        else
        {
            result = false;
        }

        return result;
    }

    @Override
    public final void accept(LayoutVisitor visitor)
    {
        visitor.visitTextNode(this);
    }
}
