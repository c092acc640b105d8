// Stand-in: the defaults an Office Math reader is made with (ContentParser hands STYLE, FONT and SETTINGS to the MathReader stand-in, which only holds them); no file shows what they are, so none (null).
package app.layout;

public final class MathDefaults {
    public static final Object STYLE = null;
    public static final Object FONT = null;
    public static final Object SETTINGS = null;
}
