package app.codec;

/** A PICT pixel-map opcode as PictParser reads it: header, colour table, frame and pixels. */
public class CompressedPixMapPict {
    public PixMapHeader header;
    public PoolHolder colorTable;
    public Rectangle frame;
    public PixData pixData;
}
