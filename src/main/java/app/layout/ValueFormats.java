package app.layout;

import app.codec.AlignmentUtil;
import app.codec.Color2;

/**
 * Attribute values of the flow-document markup DrawingWriter2 writes: lengths with their unit and
 * colours in #AARRGGBB form.
 */
public final class ValueFormats {
    private ValueFormats() {
    }

    /** The number in its shortest invariant form followed by the unit: 12.5 and "pt" give "12.5pt". */
    public static String formatLength(double value, String unit) {
        return AlignmentUtil.format(value) + unit;
    }

    /** Alpha, red, green and blue as eight hex digits after '#': opaque red gives "#FFFF0000". */
    public static String formatColor(Color2 color) {
        return String.format("#%08X", color.getColor());
    }
}
