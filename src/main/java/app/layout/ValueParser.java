package app.layout;

import app.codec.Color2;

/**
 * Reads values out of field codes for the ODF export, and ODF attribute values (colours, text positions) for
 * its import. A field code is split into words at spaces;
 * a quoted word runs up to its closing quote and keeps its quotes (callers strip them).
 */
public final class ValueParser {
    private ValueParser() {
    }

    /**
     * The word after the first word ending in the keyword or switch name (case ignored; "o" also finds the switch
     * "\o", "REF" the keyword PAGEREF, as OdfFieldExporter's REF/PAGEREF export has it), or
     * null when the code has no such word or nothing follows it.
     */
    public static String getArgument(String fieldCode, String name) {
        if (fieldCode == null) {
            return null;
        }
        int i = 0;
        int n = fieldCode.length();
        boolean found = false;
        while (i < n) {
            while (i < n && fieldCode.charAt(i) == ' ') {
                i++;
            }
            if (i >= n) {
                break;
            }
            int start = i;
            if (fieldCode.charAt(i) == '"') {
                int close = fieldCode.indexOf('"', i + 1);
                i = close < 0 ? n : close + 1;
            } else {
                while (i < n && fieldCode.charAt(i) != ' ') {
                    i++;
                }
            }
            String word = fieldCode.substring(start, i);
            if (found) {
                return word;
            }
            found = word.regionMatches(true, word.length() - name.length(), name, 0, name.length());
        }
        return null;
    }

    /** The date-time picture of the \@ switch, or null when the code has none. */
    public static String getDateFormat(String fieldCode) {
        return getArgument(fieldCode, "\\@");
    }

    /**
     * The ODF number format (style:num-format) of a counter, page or sequence field, from the field code's
     * \* switch: roman gives "i" (ROMAN or Roman "I"), alphabetic "a" (ALPHABETIC or Alphabetic "A"); Arabic,
     * any other switch or none gives "1".
     */
    public static String getNumberFormat(String fieldCode) {
        String format = getArgument(fieldCode, "\\*");
        if (format == null || format.isEmpty()) {
            return "1";
        }
        boolean upper = Character.isUpperCase(format.charAt(0));
        if (format.equalsIgnoreCase("roman")) {
            return upper ? "I" : "i";
        }
        if (format.equalsIgnoreCase("alphabetic")) {
            return upper ? "A" : "a";
        }
        return "1";
    }

    /**
     * An ODF font weight (fo:font-weight and its asian/complex forms, TextStyleConverter) as an on/off value:
     * "bold" is on, "normal" off; any other weight is reported, as TextStyleConverter reports an oblique style,
     * and stored as off.
     */
    public static Object parseColorValue(OdfDocumentReader docReader, String value) {
        if ("bold".equals(value)) {
            return ColorValue2.TRUE;
        }
        if (!"normal".equals(value)) {
            docReader.reportUnsupportedValue("style:text-properties", "fo:font-weight", value);
        }
        return ColorValue2.FALSE;
    }

    /** An ODF colour (fo:color, style:text-underline-color): "#" and six hex digits; anything else is the empty colour. */
    public static Color2 parseColor(String value) {
        if (value == null || !value.startsWith("#")) {
            return Color2.EMPTY;
        }
        return WordmlValueFormat.parseColor(value.substring(1));
    }

    /**
     * The words of a value that are not numbers: "super 58%" (style:text-position) gives "super", "33%" gives an
     * empty string.
     */
    public static String trimNumber(String value) {
        StringBuilder sb = new StringBuilder();
        for (String word : value.trim().split("\\s+")) {
            if (word.isEmpty() || Character.isDigit(word.charAt(0)) || "+-.".indexOf(word.charAt(0)) >= 0) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(word);
        }
        return sb.toString();
    }

    // Stand-in: the characters StyleImporter treats as reserved in a style name are not given; none here.
    public static final char[] RESERVED_CHARS = new char[0];

    // Stand-in: the encoded form of an ODF style name is not decoded here; the name is passed through.
    public static String decodeStyleName(String value) {
        return value;
    }

    // Stand-in: the colour string of a shading is not built here.
    public static String toColorString(ShadingInfo shading) {
        return null;
    }

    // Stand-in: which element names are structural is not given here.
    public static boolean isStructural(String name) {
        return false;
    }

    // Stand-in: the link target is not normalized here; it is passed through.
    public static String normalizeTarget(String target) {
        return target;
    }

    // Stand-in: how an ODF background value becomes shading no file gives; the shading passed in (StyleImporter passes the property's current one) is returned as it is.
    public static BorderSet2 parseShading(String value, BorderSet2 shading) {
        return shading;
    }

    // A HYPERLINK field's address from its code (FieldCode's target: the address, then "#" and the bookmark of \l); a
    // relative address is not resolved against the document's original file name. A code with no address gives null,
    // so OdfFieldExporter writes no link markup, its own path for an address it cannot resolve.
    public static String getHyperlinkAddress(String fieldCode, String originalFileName, boolean p2) {
        String target = FieldCode.parse(fieldCode).getTarget();
        return target.isEmpty() ? null : target;
    }

    // Stand-in: an ODF length (PathBuilder.parseDimension, which no file calls) read at the reader's scale; no file shows the unit it gives or what the scale is, so nothing is parsed and the failed-parse value the caller tests for (Integer.MIN_VALUE) comes back.
    public static int parseLength(String value, Object scale) {
        return Integer.MIN_VALUE;
    }
}
