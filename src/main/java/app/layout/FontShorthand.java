package app.layout;

/**
 * The value of the CSS "font" shorthand: style, variant, weight, size, line height and family
 * (ListItemRenderer writes "font" with only a size and a family). Parts given as null are left
 * out; a line height is written after the size with a slash ("7pt/1.2 Times New Roman").
 */
public final class FontShorthand extends MathArgument {
    public final CssValue style;
    public final CssValue variant;
    public final CssValue weight;
    public final CssValue size;
    public final CssValue lineHeight;
    public final CssValue family;

    public FontShorthand(CssValue style, CssValue variant, CssValue weight, CssValue size, CssValue lineHeight, CssValue family) {
        super(parts(style, variant, weight, size, lineHeight, family));
        this.style = style;
        this.variant = variant;
        this.weight = weight;
        this.size = size;
        this.lineHeight = lineHeight;
        this.family = family;
    }

    private static DecorationSet parts(CssValue... values) {
        DecorationSet set = new DecorationSet();
        for (CssValue value : values) {
            if (value != null) {
                set.add(value);
            }
        }
        return set;
    }

    @Override
    public final void appendItems(StringBuilder sb) {
        boolean first = true;
        for (CssValue value : new CssValue[] { style, variant, weight, size }) {
            if (value == null) continue;
            if (!first) sb.append(' ');
            value.appendTo(sb);
            first = false;
        }
        if (lineHeight != null) {
            if (size != null) {
                sb.append('/');
            } else if (!first) {
                sb.append(' ');
            }
            lineHeight.appendTo(sb);
            first = false;
        }
        if (family != null) {
            if (!first) sb.append(' ');
            family.appendTo(sb);
        }
    }
}
