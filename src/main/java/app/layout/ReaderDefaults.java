// Stand-in: the defaults a WordML reader starts from (DocumentLoader hands its fonts, styles and numbering to the WordmlReader it makes); no file shows them, so none are given (null, as the reader keeps them untyped).
package app.layout;

public final class ReaderDefaults {
    public static Object defaultFonts;
    public static Object defaultStyles;
    public static Object defaultNumbering;

    private ReaderDefaults() {
    }
}
