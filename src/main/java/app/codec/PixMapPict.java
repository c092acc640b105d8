package app.codec;

/** A PICT pixel-map opcode (0x009A) as PictParser reads it: header, colour table, frame and pixels. */
public class PixMapPict {
    public PixMapHeader header;
    public PoolHolder colorTable;
    public Rectangle frame;
    public PixData pixData;
}
