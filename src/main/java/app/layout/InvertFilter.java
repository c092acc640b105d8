/*
 * Inverts a color by replacing red, green and blue each with 255 minus its value while keeping
 * alpha, so (255, 10, 200, 0) becomes (255, 245, 55, 255). It is written as the color followed by
 * ":inv".
 */
package app.layout;

import app.codec.Color2;
import app.codec.MessageFormatter;

public final class InvertFilter
        extends BaseTransform
{
    @Override
    public final int getDepth()
    {
        return 15;
    }

    @Override
    public final void setProperty(String color, XmlWriter saver)
    {
        saver.writeValue(MessageFormatter.format("{0}:inv", color), null);
    }

    @Override
    public final EditContext newInstance()
    {
        return new InvertFilter();
    }

    @Override
    public final Color2 applyStyle(Color2 color)
    {
        return new Color2(color.getAlpha(), 255 - color.getRed(), 255 - color.getGreen(), 255 - color.getBlue());
    }
}
