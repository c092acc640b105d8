package app.layout;

import java.util.LinkedHashMap;

import app.codec.AlignmentUtil;
import app.codec.Color2;

/** The declarations of one CSS rule, by property name, in the order they were first set. */
public class CssRuleSet {
    public final LinkedHashMap<String, Object> declarations = new LinkedHashMap<>();

    public final void setProperty(String name, String value) {
        declarations.put(name, value);
    }

    /** Keeps the value as given (a colour, a list), to be written later in its own form. */
    public final void setRawProperty(String name, Object value) {
        declarations.put(name, value);
    }

    /** A keyword value (none, bold, a counter name) is written as it is. */
    public final void setKeyword(String name, String value) {
        setProperty(name, value);
    }

    /** A whole number: 2.0 gives "2". */
    public final void setIntegerValue(String name, double value) {
        declarations.put(name, Long.toString((long) value));
    }

    /** A percentage: 150.0 gives "150%" (CssStyleBuilder's line height in hundredths of a line). */
    public final void setNumber(String name, double value) {
        declarations.put(name, AlignmentUtil.formatNumber(value) + "%");
    }

    /** The colour is kept as it is (as a border colour is), to be written in its own form. */
    public final void setColor(String name, Color2 color) {
        setRawProperty(name, color);
    }

    public final void setFontFamily(String family) {
        setProperty("font-family", family);
    }

    public final int getCount() {
        return declarations.size();
    }

    /** A length in the unit of the code; the callers pass 4, points: 0.75 gives "0.75pt". */
    public final void setLength(String name, double value, int unit) {
        if (unit != 4) {
            throw new IllegalArgumentException("length unit " + unit);
        }
        declarations.put(name, AlignmentUtil.formatNumber(value) + "pt");
    }

    /** A number with a unit code, as LabelUtil.applyTextDirection writes a cell's height (unit 4, points): setLength. */
    public final void putNumber(String name, double value, int unit) {
        setLength(name, value, unit);
    }

    /** A CSS string value, written quoted (as StringValue writes one). */
    public final void setString(String name, String value) {
        declarations.put(name, quote(new StringBuilder(), value).toString());
    }

    /** A url() value of the quoted address. */
    public final void setUrl(String name, String url) {
        declarations.put(name, quote(new StringBuilder("url("), url).append(')').toString());
    }

    private static StringBuilder quote(StringBuilder sb, String value) {
        sb.append('"');
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '"' || c == '\\') sb.append('\\');
            sb.append(c);
        }
        return sb.append('"');
    }

    /** The four margins in points, in CSS order: top, right, bottom, left. */
    public final void setMargins(double top, double right, double bottom, double left) {
        setLength("margin-top", top, 4);
        setLength("margin-right", right, 4);
        setLength("margin-bottom", bottom, 4);
        setLength("margin-left", left, 4);
    }

    /**
     * The four margins at once, in points, as CssStyleBuilder gives them when all four sides are set (its other
     * branch, BoxSides.writeTo, writes the same margin-* lengths one by one).
     */
    public final void setBox(double left, double right, double top, double bottom) {
        setLength("margin-top", top, 4);
        setLength("margin-right", right, 4);
        setLength("margin-bottom", bottom, 4);
        setLength("margin-left", left, 4);
    }

    // Stand-in: sets the font declarations of the resolved font (CssStyleBuilder); no file gives which it writes.
    public final void setFont(app.codec.FontInfo font) { }
}
