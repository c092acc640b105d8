package app.codec;

/** The pixel bytes of a PICT PixMap, unpacked, with the header and colour table they belong to. */
public class PixData {
    public final PixMapHeader header;
    public final PoolHolder colorTable;
    public byte[] data;

    public PixData(PixMapHeader header, PoolHolder colorTable) {
        this.header = header;
        this.colorTable = colorTable;
    }
}
