/*
 * Names a color property rule for border-right-color.
 */
package app.layout;

public final class BorderRightColorProperty extends ColorProperty
{
    public BorderRightColorProperty()
    {
        super("border-right-color");
    }
}
