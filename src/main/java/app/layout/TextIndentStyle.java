/*
 * A text-indent property rule whose default is zero length; it applies to values of kind 5 or to
 * values that isZeroOrNormal accepts under hasIndent.
 */
package app.layout;

public final class TextIndentStyle extends PropertyRule
{
    public boolean hasIndent;

    @Override
    public final boolean appliesTo(CssValue value)
    {
        return (value.kind == 5) || (value.isZeroOrNormal(hasIndent));
    }

    public TextIndentStyle(boolean hasIndent)
    {
	super("text-indent", true, CssValue.ZERO_LENGTH);
	this.hasIndent = hasIndent;
    }
}
