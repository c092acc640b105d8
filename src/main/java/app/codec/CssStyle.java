package app.codec;

import app.layout.StyleBuilder;
import java.math.BigDecimal;

/**
 * The inline style of one element HtmlRenderer writes, kept in a StyleBuilder: name:value pairs joined by ';' in the order the
 * names were first set (setting a name again replaces its value). Positions and sizes are in points,
 * the unit the renderer's font sizes, letter spacing and borders use.
 */
public final class CssStyle {
    private final StyleBuilder values = new StyleBuilder();

    /** A number and its unit, e.g. (1.5, "pt") gives "1.5pt" and (2, "pt") gives "2pt". */
    public static String formatValue(float value, String unit) {
        String number = value == Math.rint(value) ? Long.toString((long) value)
                : new BigDecimal(Float.toString(value)).stripTrailingZeros().toPlainString();
        return number + unit;
    }

    public void set(String name, String value) {
        values.set(name, value);
    }

    public void setFloat(String name, float value, String unit) {
        set(name, formatValue(value, unit));
    }

    public void setInt(String name, int value, String unit) {
        set(name, value + unit);
    }

    /** left and top from a packed point (x in the low half, y in the high half). */
    public void setPosition(long position) {
        setFloat("left", GeometryUtil.unpackX(position), "pt");
        setFloat("top", GeometryUtil.unpackY(position), "pt");
    }

    /** width and height from a packed size (width in the low half, height in the high half). */
    public void setSize(long size) {
        setFloat("width", GeometryUtil.unpackX(size), "pt");
        setFloat("height", GeometryUtil.unpackY(size), "pt");
    }

    /** The CSS 2D matrix of t; its offsets go from points to CSS pixels (96 per 72 points). */
    public void setTransform(Matrix2 t) {
        set("transform", "matrix(" + formatValue(t.m11, "") + "," + formatValue(t.m12, "") + "," + formatValue(t.m21, "")
                + "," + formatValue(t.m22, "") + "," + formatValue(t.dx * 4f / 3f, "") + "," + formatValue(t.dy * 4f / 3f, "") + ")");
    }

    /** clip: rect(top, right, bottom, left), the edges of r. */
    public void setClip(Rectangle r) {
        set("clip", "rect(" + formatValue(r.top, "pt") + "," + formatValue(r.left + r.width, "pt") + ","
                + formatValue(r.top + r.height, "pt") + "," + formatValue(r.left, "pt") + ")");
    }

    /** The style text, e.g. "left:10pt;top:2.5pt"; empty when nothing was set. */
    @Override
    public String toString() {
        return values.build();
    }
}
