package app.codec;

/** A table of a TrueType font file that writes itself back in its own layout. */
public abstract class FontTable {
    public abstract void write(BinaryWriter writer);
}
