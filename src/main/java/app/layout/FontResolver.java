package app.layout;

// Stand-in: the theme-font lookup LabelUtil's bullet code calls (FontResolver.resolve(typeface, themeFonts)); ThemeFonts
// holds no fonts yet, so a typeface resolves to itself (an empty result would take the fixed font reference instead).
public final class FontResolver {
    private FontResolver() {
    }

    public static String resolve(String typeface, ThemeFonts themeFonts) {
        return typeface;
    }
}
