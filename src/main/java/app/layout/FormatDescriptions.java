package app.layout;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;

import app.codec.Color2;
import app.codec.MessageFormatter;

/**
 * The wording FormattingDescriber puts together: entries joined by ", ", on/off attributes,
 * colours by name, lengths in centimetres, borders and shading patterns.
 */
public final class FormatDescriptions {
    /** Names of the sixteen basic colours; other colours read as their RGB values. */
    public static final HashMap<Color2, String> colorNames = new HashMap<>();

    static {
        colorNames.put(Color2.BLACK, "Black");
        colorNames.put(Color2.WHITE, "White");
        colorNames.put(Color2.MAROON, "Maroon");
        colorNames.put(Color2.RED, "Red");
        colorNames.put(Color2.YELLOW, "Yellow");
        colorNames.put(Color2.OLIVE, "Olive");
        colorNames.put(Color2.PURPLE, "Purple");
        colorNames.put(Color2.FUCHSIA, "Fuchsia");
        colorNames.put(Color2.LIME, "Lime");
        colorNames.put(Color2.GREEN, "Green");
        colorNames.put(Color2.NAVY, "Navy");
        colorNames.put(Color2.BLUE, "Blue");
        colorNames.put(Color2.AQUA, "Aqua");
        colorNames.put(Color2.TEAL, "Teal");
        colorNames.put(Color2.SILVER, "Silver");
        colorNames.put(Color2.GRAY, "Gray");
    }

    private FormatDescriptions() {
    }

    /** Adds one entry, after ", " when the text already holds one; null or empty text adds nothing. */
    public static void append(StringBuilder sb, String text) {
        if (text == null || text.length() == 0) {
            return;
        }
        if (sb.length() > 0) {
            sb.append(", ");
        }
        sb.append(text);
    }

    /** A set boolean attribute reads as its name, or "Not " and its name when it is false. */
    public static void appendFlag(StringBuilder sb, AttributeMap attributes, int key, String name) {
        appendToggle(sb, attributes, key, name, "Not " + name);
    }

    /** A set boolean attribute reads as whenTrue or whenFalse; an unset one adds nothing. */
    public static void appendToggle(StringBuilder sb, AttributeMap attributes, int key, String whenTrue, String whenFalse) {
        if (attributes.has(key)) {
            append(sb, Boolean.TRUE.equals(attributes.get(key)) ? whenTrue : whenFalse);
        }
    }

    /** Twips in centimetres, rounded to two decimals without trailing zeros: 720 reads "1.27". */
    public static String formatCm(int twips) {
        BigDecimal cm = BigDecimal.valueOf(twips * 2.54d / 1440d).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        return cm.signum() == 0 ? "0" : cm.toPlainString();
    }

    /**
     * A theme colour reads as its theme name; otherwise "Auto", a basic colour's name or
     * "RGB(r, g, b)". No colour reads as empty text.
     */
    public static String describeColor(Object color, Object themeColor) {
        if (themeColor instanceof String && ((String) themeColor).length() > 0) {
            return (String) themeColor;
        }
        if (!(color instanceof Color2)) {
            return "";
        }
        Color2 c = (Color2) color;
        if (c.isAuto()) {
            return "Auto";
        }
        String name = colorNames.get(c);
        return name != null ? name : MessageFormatter.format("RGB({0}, {1}, {2})", c.getRed(), c.getGreen(), c.getBlue());
    }

    /**
     * "Label: (line, colour, width)"; without a label only the part in brackets. A missing line
     * gives null, which append skips; an unset line reads "No border".
     */
    public static String describeBorder(String label, BorderLine line) {
        if (line == null) {
            return null;
        }
        String text;
        if (!line.isSet()) {
            text = "No border";
        } else {
            text = MessageFormatter.format("({0}, {1}, {2} pt Line width)", lineName(line.getKind()),
                    describeColor(line.getStyle(), null), BigDecimal.valueOf(line.getWidth()).stripTrailingZeros().toPlainString());
        }
        return label == null || label.length() == 0 ? text : label + ": " + text;
    }

    private static String lineName(int kind) {
        switch (kind) {
            case 3:
                return "Double solid lines";
            case 6:
                return "Dotted";
            case 7:
            case 22:
                return "Dashed";
            case 8:
                return "Dot dash";
            case 9:
                return "Dot dot dash";
            case 10:
                return "Triple";
            default:
                return "Single solid line";
        }
    }

    /** Two borders are the same when both are given and equal in every resolved value. */
    public static boolean sameBorder(BorderLine a, BorderLine b) {
        return a != null && a.sameAs(b);
    }

    /** 0 is "Clear", 1 "Solid (100%)", percentage patterns read as their share, others "Pattern n". */
    public static String describePattern(int pattern) {
        if (pattern == 0) {
            return "Clear";
        }
        double ratio = ShadingPatterns.getShadingRatio(pattern);
        if (ratio == 0) {
            return "Pattern " + pattern;
        }
        String percent = BigDecimal.valueOf(ratio * 100).stripTrailingZeros().toPlainString() + "%";
        return pattern == 1 ? "Solid (" + percent + ")" : percent;
    }
}
