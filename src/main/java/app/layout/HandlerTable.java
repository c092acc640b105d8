/*
 * Holds one shared instance of each of ten marker handler classes in a fixed array, so an index
 * selects the handler.
 */
package app.layout;

public final class HandlerTable
{
    public static MarkerHandler[] handlers =
    {
        new DecimalNumbering(),
        new ParenNumberStyle(),
        new BulletStyle(),
        new DotSeparatedFormat(),
        new ArabicStyle(),
        new RomanStyle(),
        new AlphaStyle(),
        new OrdinalStyle(),
        new OutlineCharacterSeparator(),
        new CustomStyle()
    };
}
