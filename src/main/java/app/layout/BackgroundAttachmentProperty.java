/*
 * Defines the background-attachment property rule with SCROLL as its default, accepting only the
 * SCROLL or FIXED values.
 */
package app.layout;

public final class BackgroundAttachmentProperty extends PropertyRule
{
    public BackgroundAttachmentProperty()
    {
        super("background-attachment", false, CssValue.SCROLL);
    }

    @Override
    public final boolean appliesTo(CssValue res)
    {
        if (res.matchesValue(CssValue.SCROLL) || res.matchesValue(CssValue.FIXED))
            return true;

        return false;
    }
}
