package app.codec;

/** The fields of a PICT PixMap record that PictParser keeps (read by PictParser.readPixMap). */
public class PixMapHeader {
    public int rowBytes;
    public Rectangle bounds;
    public int packType;
    public int pixelType;
    public int pixelSize;
    public int componentCount;
    public int componentSize;
}
