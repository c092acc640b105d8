package app.layout;

// Stand-in: a shared character table (TableStyleWriter reads CHARS into a local it does not use); no caller shows its characters (null).
public final class CharConstants {
    public static char[] CHARS;

    private CharConstants() {
    }
}
