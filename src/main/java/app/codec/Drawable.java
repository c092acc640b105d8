package app.codec;

public class Drawable {
    public int kind;
    public int type;
    public static Object createDefault() { return null; }
    public static app.codec.Drawable empty() { return null; }
    public static Object transparent() { return null; }
    public Object copy() { return null; }
    public boolean isEmpty() { return false; }
}
