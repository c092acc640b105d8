/*
 * Matches a token only when its text equals a fixed literal, compared with
 * MessageFormatter.areEqual. The literal passes StringUtil.validate before it is stored, and it
 * also serves as the matcher's name.
 */
package app.layout;

import app.codec.MessageFormatter;
import app.codec.StringUtil;

public final class LiteralMatcher extends TokenMatcher
{
    public String value;

    public LiteralMatcher(String value)
    {
        super();
        StringUtil.validate(value);
        this.value = value;
    }

    @Override
    public final String name()
    {
        return value;
    }

    @Override
    public final boolean matches(String text)
    {
        return MessageFormatter.areEqual(text, value);
    }
}
