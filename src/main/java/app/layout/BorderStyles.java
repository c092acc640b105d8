/*
 * Holds one border width for each side of a box. The no-argument constructor gives each side a
 * zero width. The byte constructor, used only for DEFAULT, gives top and right one preset width
 * and bottom and left another.
 */
package app.layout;

public final class BorderStyles
{
    public static BorderStyles DEFAULT = new BorderStyles((byte)0);

    public BorderWidth borderTop = new BorderWidth(0, false);
    public BorderWidth borderRight = new BorderWidth(0, false);
    public BorderWidth borderBottom = new BorderWidth(0, false);
    public BorderWidth borderLeft = new BorderWidth(0, false);

    public BorderStyles()
    {
    }

    /**
     * The byte's value is never read; passing any byte just selects the preset overload.
     */
    public BorderStyles(byte dummy)
    {
        borderTop = new BorderWidth(3163);
        borderRight = new BorderWidth(3163);
        borderBottom = new BorderWidth(18437);
        borderLeft = new BorderWidth(18437);
    }

}
