package app.codec;

/**
 * The size of a decoded raster image in pixels, and the rest of a device-independent bitmap's
 * header when one is read (BITMAPINFOHEADER, or the older 12-byte BITMAPCOREHEADER).
 */
public class ImageHeader {
    public int width;
    public int height;
    /** The header's own length in bytes (40 for BITMAPINFOHEADER, 12 for BITMAPCOREHEADER ...). */
    public int size;
    public int planes;
    public int bitsPerPixel;
    /** 0 uncompressed (BI_RGB), 1 RLE8, 2 RLE4, 3 bit fields ... */
    public int compression;
    public int imageSize;
    public int xPelsPerMeter;
    public int yPelsPerMeter;
    public int colorsUsed;
    public int colorsImportant;

    public int bitCount() {
        return bitsPerPixel;
    }

    /**
     * Reads a DIB header at the input's position, leaving it after the header: a core header's
     * 16-bit fields, or the 40-byte info header's fields, skipping what a longer (V4/V5) header adds.
     */
    public static ImageHeader read(BinaryInput input) {
        ImageHeader h = new ImageHeader();
        h.size = input.readInt();
        if (h.size == 12) {
            h.width = input.readUnsignedShort();
            h.height = input.readShort();
            h.planes = input.readUnsignedShort();
            h.bitsPerPixel = input.readUnsignedShort();
            return h;
        }
        h.width = input.readInt();
        h.height = input.readInt();
        h.planes = input.readUnsignedShort();
        h.bitsPerPixel = input.readUnsignedShort();
        h.compression = input.readInt();
        h.imageSize = input.readInt();
        h.xPelsPerMeter = input.readInt();
        h.yPelsPerMeter = input.readInt();
        h.colorsUsed = input.readInt();
        h.colorsImportant = input.readInt();
        for (int i = 40; i < h.size; i++) input.readByte();
        return h;
    }
}
