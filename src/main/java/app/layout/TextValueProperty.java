/*
 * Token rule of type 6, matched by the class selector pattern. Parsing drops the text's first
 * character and RTF-unescapes the rest to form the token's content.
 */
package app.layout;

import app.codec.TokenReader;

public final class TextValueProperty extends TokenRule
{
    public TextValueProperty()
    {
        super(6, CssTokenPatterns.classSelectorPattern);
    }

    @Override
    public final Token parse(TokenReader next)
    {
        String content = next.read();
        // drop the leading character
        if (content.length() > 0)
            content = content.substring(1);

        content = LabelUtil.unescapeRtf(content, false);

        return new StringToken(next.read(), content, tokenType);
    }
}
