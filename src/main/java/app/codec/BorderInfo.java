package app.codec;

/** A border as the native side takes it: its type (0 to 5), size mode and edge mode (0 to 2). */
public final class BorderInfo {
    public int type;
    public int size;
    public int edge;
}
