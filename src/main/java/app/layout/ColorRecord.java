package app.layout;

/**
 * One entry of the colour list a shape's property 342 holds, read from 14 bytes: two bytes
 * (kind, mode, 0..255), then three ints.
 */
public class ColorRecord {
    public int kind;
    public int mode;
    public int arg1;
    public int arg2;
    public int arg3;
}
