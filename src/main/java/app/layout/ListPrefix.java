/*
 * A selector that matches every element at any offset; its kind is the stored number and every
 * instance shares the version 0.0.1. toCss puts one colon before the text when padding is
 * requested and the number is 1 to 4, and two colons otherwise; for example number 2, text
 * "before" and pad true give ":before".
 */
package app.layout;

import app.codec.StringUtil;
import app.util.calc.TextMathUtils;

public final class ListPrefix extends Selector
{

    public static Version defaultVersion = new Version(0, 0, 1);
    public int number;
    public String text;
	
    public ListPrefix(int number, String text)
    {
	StringUtil.checkNotNull(text);
	this.number = number;
	this.text = text;
    }

    @Override
    public final int getKind()
    {
	return this.number;
    }
	
    @Override
    public final Version getVersion()
    {
	return defaultVersion;
    }
	
    @Override
    public final String getText()
    {
	return text;
	}

    @Override
    public final String toCss(boolean pad)
    {
	int style = this.number;
	boolean hasDot = (pad) && ((style == 1) || (style == 2) || (style == 3) || (style == 4));

	return TextMathUtils.newBuilderFromString(hasDot ? ":" : "::").append(this.text).toString();
    }
	
    @Override
    public final boolean matches(MarkupElement ruObject, int offset)
    {
	return true;
    }

}
