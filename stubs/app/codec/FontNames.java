package app.codec;

/**
 * Stand-in for the engine type FontNames: the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class FontNames {
    public static java.lang.String[] names;
    /** A font the system provides (FontEmbedder embeds none unless asked to). */
    public static boolean isSystemFont(java.lang.String p0) { return false; }
    // Stand-in: the plain-text saver's form of a run character (TextSerializer.appendEscaped appends it for each one); which
    // characters it changes no file shows, so each is written as it is (a null would write "null" for every character).
    public static Object escape(char p0) { return String.valueOf(p0); }
    // Stand-in: the Markdown saver's form of a text character (InlineTextBuilder.appendText appends it for each one); which
    // characters it changes no file shows, so each is written as it is (a null wrote "null" for every character).
    public static Object mapChar(char p0) { return String.valueOf(p0); }
    public static java.lang.String normalize(java.lang.String p0) { return p0; }
    /** Fonts with the symbol character set (their glyphs sit at U+F020..U+F0FF): Symbol and the dingbat fonts. */
    private static final java.util.Set<String> SYMBOL_FONTS = new java.util.HashSet<>(java.util.Arrays.asList(
            "symbol", "wingdings", "wingdings 2", "wingdings 3", "webdings", "marlett", "mt extra"));
    public static boolean isSymbolFont(java.lang.String name) {
        return name != null && SYMBOL_FONTS.contains(name.trim().toLowerCase(java.util.Locale.ROOT));
    }
    // Stand-in: the Markdown saver's form of a link text character (HyperlinkWriter.visitFormatState appends it for each one);
    // which characters it changes no file shows, so each is written as it is, as normalize(String) gives its text (a null wrote "null").
    public static java.lang.String normalize(char p0) { return String.valueOf(p0); }
    public static boolean requiresFallback(java.lang.Object p0) { return false; }
    /** CssStyleBuilder key 230: the font name of a property value within the document fonts (stand-in: null). */
    public static java.lang.String resolve(java.lang.Object value, java.lang.Object fonts) { return null; }
}
