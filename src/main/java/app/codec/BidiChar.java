package app.codec;

/** The state of one character during bidi resolution: its character, bidi type and embedding level. */
public final class BidiChar {
    public char ch;
    /** The bidi type, numbered as BidiClass.typeOf gives it. */
    public int type;
    public int level;
}
