package app.codec;

public class Drawable implements Cloneable {
    public int kind;
    public int type;
    public static app.codec.Drawable createDefault() { return null; }
    public static app.codec.Drawable empty() { return null; }
    public static Object transparent() { return null; }
    public app.codec.Drawable copy() { try { return (app.codec.Drawable) super.clone(); } catch (CloneNotSupportedException e) { throw new IllegalStateException(e); } }
    public Object getItemType() { return null; }
    public boolean isEmpty() { return false; }
}
