package app.layout;

import app.codec.Color2;

/**
 * VML colour values as the VML readers take them in: "#rrggbb" (the form AllocationBuffer.formatColor
 * writes), "#rgb" or a colour name of the palette, read as ColorParser reads an HTML colour.
 */
public final class ColorConverter {
    private ColorConverter() {
    }

    /** The colour, or the empty colour (as ColorResolver2.parseColor gives) when the text is none of those forms. */
    public static Color2 parse(String text) {
        CssValue value = ColorParser.parseColor(text);
        return value instanceof ColorValue ? ((ColorValue) value).color : Color2.EMPTY;
    }
}
