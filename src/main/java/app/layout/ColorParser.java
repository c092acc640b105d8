package app.layout;

import app.codec.Color2;

/**
 * Reads the values of presentational HTML attributes (hspace, vspace, border, cellpadding,
 * cellspacing ...) as CSS values.
 */
public final class ColorParser {
    // Stand-in: the colour keywords (TableStyles reads it to load the class first); no file gives the list, so it is empty (indexOf gives -1).
    public static final app.codec.ContentTypeTable keywords = new app.codec.ContentTypeTable();
    private ColorParser() {
    }

    /**
     * An HTML dimension value: after leading white space, digits with an optional fraction, read
     * as pixels, or as a percentage when a '%' follows ("10" is 10px, " 50%" is 50%). A missing
     * value or one that does not start with a digit gives null.
     */
    public static CssValue parseLength(String value) {
        if (value == null) {
            return null;
        }
        int i = 0;
        int n = value.length();
        while (i < n && (value.charAt(i) == ' ' || value.charAt(i) == '\t' || value.charAt(i) == '\n'
                || value.charAt(i) == '\f' || value.charAt(i) == '\r')) {
            i++;
        }
        int start = i;
        while (i < n && value.charAt(i) >= '0' && value.charAt(i) <= '9') {
            i++;
        }
        if (i == start) {
            return null;
        }
        int end = i;
        if (i < n && value.charAt(i) == '.') {
            int fraction = ++i;
            while (i < n && value.charAt(i) >= '0' && value.charAt(i) <= '9') {
                i++;
            }
            if (i > fraction) {
                end = i;
            }
        }
        double number = Double.parseDouble(value.substring(start, end));
        if (end < n && value.charAt(end) == '%') {
            return new PercentValue(number);
        }
        return new Length(number, 6);
    }

    /**
     * An HTML colour attribute (font color=...): "#RRGGBB" or "#RGB", or a colour name of the palette in any case
     * ("Red"). A missing value or anything else gives null.
     */
    public static CssValue parseColor(String value) {
        if (value == null) {
            return null;
        }
        String text = value.trim();
        if (text.startsWith("#") && (text.length() == 7 || text.length() == 4)) {
            for (int i = 1; i < text.length(); i++) {
                if (Character.digit(text.charAt(i), 16) < 0) {
                    return null;
                }
            }
            int rgb = Integer.parseInt(text.substring(1), 16);
            if (text.length() == 4) {
                // Each digit stands for itself twice: #F80 is #FF8800.
                rgb = ((rgb >> 8) & 0xF) * 0x110000 + ((rgb >> 4) & 0xF) * 0x1100 + (rgb & 0xF) * 0x11;
            }
            return new ColorValue(new Color2(0xFF000000 | rgb));
        }
        Color2 named = ColorPalette.colors.forward.get(text.toLowerCase(java.util.Locale.ROOT));
        return named == null ? null : new ColorValue(named);
    }

    /**
     * One face name of an HTML font face attribute, as the family name the font-family list holds (kind 0;
     * generic names such as "serif" are mapped when the family is resolved).
     */
    public static CssValue parseValue(String value) {
        return new FontFamilyValue(value);
    }

    // Stand-in: reading a quoted font name from the tokens (StyleComputer) is not written.
    public static CssValue parseQuoted(TokenStream tokens) { return null; }

    // Stand-in: reading a keyword from the tokens (StyleComputer) is not written.
    public static CssValue parseKeyword(TokenStream tokens) { return null; }

    // Stand-in: reading a run of identifiers from the tokens (StyleComputer) is not written.
    public static CssValue parseIdentifiers(TokenStream tokens) { return null; }

    // Stand-in: parsing a declaration's value list (StyleComputer) is not written.
    public static DecorationSet parseValues(SelectorBuilder source) { return new DecorationSet(); }

    // Stand-in: the hspace/vspace reading (TableStyles uses it instead of parseLength) is not written.
    public static CssValue parseSpacing(String value) { return null; }
}
