package app.layout;

import app.codec.Color2;

/**
 * The colour a number format code gives a value: the section is chosen by the value's sign
 * ("pos;neg;zero"; with two sections the second takes negatives only), then its first bracketed
 * colour token ([Red], [Blue], ... or [Color1]..[Color8]) is read. No token gives Color2.NONE.
 */
public final class FormatColorResolver {
    private static final String[] NAMES = {"black", "white", "red", "green", "blue", "yellow", "magenta", "cyan"};
    private static final Color2[] COLORS = {Color2.BLACK, Color2.WHITE, Color2.RED, Color2.LIME, Color2.BLUE,
            Color2.YELLOW, Color2.FUCHSIA, Color2.AQUA};

    private FormatColorResolver() {
    }

    public static Color2 resolveColor(double value, String formatCode) {
        if (formatCode == null || formatCode.isEmpty()) {
            return Color2.NONE;
        }
        String section = section(formatCode, value);
        for (int i = 0; i < section.length(); i++) {
            char c = section.charAt(i);
            if (c == '"') {
                int end = section.indexOf('"', i + 1);
                i = end < 0 ? section.length() : end;
            } else if (c == '\\') {
                i++;
            } else if (c == '[') {
                int end = section.indexOf(']', i + 1);
                if (end < 0) {
                    break;
                }
                Color2 color = colorOf(section.substring(i + 1, end).trim().toLowerCase(java.util.Locale.ROOT));
                if (color != null) {
                    return color;
                }
                i = end;
            }
        }
        return Color2.NONE;
    }

    private static Color2 colorOf(String token) {
        for (int n = 0; n < NAMES.length; n++) {
            if (NAMES[n].equals(token) || ("color" + (n + 1)).equals(token)) {
                return COLORS[n];
            }
        }
        return null;
    }

    /** The section for the value; ';' inside quotes, brackets or after '\' does not split. */
    private static String section(String code, double value) {
        java.util.ArrayList<String> sections = new java.util.ArrayList<>();
        int start = 0;
        for (int i = 0; i < code.length(); i++) {
            char c = code.charAt(i);
            if (c == '"' || c == '[') {
                int end = code.indexOf(c == '"' ? '"' : ']', i + 1);
                i = end < 0 ? code.length() : end;
            } else if (c == '\\') {
                i++;
            } else if (c == ';') {
                sections.add(code.substring(start, i));
                start = i + 1;
            }
        }
        sections.add(code.substring(Math.min(start, code.length())));
        if (value < 0 && sections.size() > 1) {
            return sections.get(1);
        }
        if (value == 0 && sections.size() > 2) {
            return sections.get(2);
        }
        return sections.get(0);
    }
}
