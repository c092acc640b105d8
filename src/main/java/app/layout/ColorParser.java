package app.layout;

import app.codec.Color2;
import app.codec.MessageFormatter;

/**
 * Reads the values of presentational HTML attributes (hspace, vspace, border, cellpadding,
 * cellspacing ...) as CSS values, and the value tokens of CSS declarations (StyleComputer).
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

    /**
     * A quoted family name (CSS 2.1 section 15.3) at the front of the tokens: a string, as a StringValue of its
     * content. Null, the tokens left as they were, otherwise.
     */
    public static CssValue parseQuoted(TokenStream tokens) {
        int i = skipWhitespace(tokens, 0);
        return i < tokens.getCount() && tokens.items.get(i).type == 14
                ? take(tokens, i + 1, new StringValue(((StringToken) tokens.items.get(i)).value)) : null;
    }

    /**
     * A generic family (CSS 2.1 section 15.3, DeclarationBlock.GENERIC_FAMILIES) standing alone at the front of
     * the tokens, as a keyword (FontFamilyValue). Null, the tokens left as they were, otherwise.
     */
    public static CssValue parseKeyword(TokenStream tokens) {
        int i = skipWhitespace(tokens, 0);
        return i < tokens.getCount() && tokens.items.get(i).type == 0
                && DeclarationBlock.GENERIC_FAMILIES.indexOf(MessageFormatter.normalize(tokens.items.get(i).getText())) >= 0
                ? take(tokens, i + 1, new FontFamilyValue(tokens.items.get(i).getText())) : null;
    }

    /**
     * A family name of identifiers (CSS 2.1 section 15.3) at the front of the tokens, joined by single spaces,
     * as a FontFamilyValue. Null, the tokens left as they were, otherwise.
     */
    public static CssValue parseIdentifiers(TokenStream tokens) {
        StringBuilder name = new StringBuilder();
        int i = skipWhitespace(tokens, 0);
        for (; i < tokens.getCount() && tokens.items.get(i).type == 0; i = skipWhitespace(tokens, i + 1)) {
            name.append(name.length() == 0 ? "" : " ").append(tokens.items.get(i).getText());
        }
        return name.length() == 0 ? null : take(tokens, i, new FontFamilyValue(name.toString()));
    }

    private static int skipWhitespace(TokenStream tokens, int i) {
        while (i < tokens.getCount() && tokens.items.get(i).type == 18) i++;
        return i;
    }

    /**
     * The value read from the tokens before end: they are taken with the comma after them, when the list ends
     * there or a comma leads to another value; else null, taking nothing.
     */
    private static CssValue take(TokenStream tokens, int end, CssValue value) {
        end = skipWhitespace(tokens, end);
        int count = tokens.getCount();
        if (end < count && (tokens.items.get(end).type != 17 || end + 1 == count)) return null;
        tokens.items.subList(0, Math.min(end + 1, count)).clear();
        return value;
    }

    /**
     * A declaration's values (CSS 2.1 section 4.1.8): an identifier as a keyword (FontFamilyValue), a string as a
     * StringValue of its content, whitespace between. Any other token gives an empty set, an illegal value
     * that the declaration drops (section 4.2).
     */
    public static DecorationSet parseValues(SelectorBuilder source) {
        DecorationSet values = new DecorationSet();
        for (Token token : source.items) {
            if (token.type == 0) values.add(new FontFamilyValue(token.getText()));
            else if (token.type == 14) values.add(new StringValue(((StringToken) token).value));
            else if (token.type != 18) return new DecorationSet();
        }
        return values;
    }

    // Stand-in: the hspace/vspace reading (TableStyles uses it instead of parseLength) is not written.
    public static CssValue parseSpacing(String value) { return null; }
}
