package app.layout;

import app.codec.StringUtil;

/** Run property values the WordprocessingML readers put into a TextFormat. */
public final class PropertyValues {
    private static final String[] THEME_FONTS = {"Ascii", "Bidi", "EastAsia", "HAnsi"};

    private PropertyValues() {
    }

    /**
     * Puts a FontReference under key: a named font, or with theme a theme font ("majorAscii" ...
     * "minorHAnsi", ids 0x10001..0x10004 and 0x20001..0x20004 as RunPropertiesWriter writes them).
     * An empty name or an unknown theme font sets nothing.
     */
    public static void setFont(TextFormat format, int key, String value, boolean theme) {
        if (!theme) {
            if (StringUtil.isNotEmpty(value)) {
                format.set(key, new FontReference(value));
            }
            return;
        }
        int group = value == null ? 0 : value.startsWith("major") ? 0x10000 : value.startsWith("minor") ? 0x20000 : 0;
        if (group != 0) {
            String script = value.substring(5);
            for (int i = 0; i < THEME_FONTS.length; i++) {
                if (THEME_FONTS[i].equalsIgnoreCase(script)) {
                    format.set(key, new FontReference(group + i + 1));
                    return;
                }
            }
        }
    }
}
