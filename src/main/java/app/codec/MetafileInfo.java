package app.codec;

// Stand-in: result type of BitmapCodec.getInfo(byte[]), written from its caller (MetafilePicture.write, which writes
// these six ints, in this order, before the stored payload): the metafile's bounds (left x, top y, right, bottom)
// and its size. Nothing here reads them from the bytes yet.
public class MetafileInfo {
    public int x;
    public int y;
    private int right;
    private int bottom;
    private int sizeX;
    private int sizeY;

    public int getRight() { return this.right; }
    public int getBottom() { return this.bottom; }
    public int getSizeX() { return this.sizeX; }
    public int getSizeY() { return this.sizeY; }
}
