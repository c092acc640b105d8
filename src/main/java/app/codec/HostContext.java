package app.codec;

/**
 * The host a metafile is played for, handed to the metafile processors and kept by them for the
 * records that ask it about fonts and units.
 */
public class HostContext {
    /** The metafile's bytes, which the player reads its records from (WmfRecordPlayer.playRecords). */
    public OutputSink sink;
    /** Where the records start in sink (past a WMF's headers: HostContext(byte[])). */
    public long start;
    /**
     * A placeable WMF's bounds, the picture's frame in logical units (its header's left, top, right and bottom after
     * the key and handle); null without that header (HostContext(byte[])).
     */
    public Rectangle bounds;
    /** A placeable WMF's logical units per inch (its header's Inch field, after the bounds); 0 without that header. */
    public int unitsPerInch;
    /** The host's mode (TextBlock treats 1 and 2 as a read-back). */
    public int mode;
    // Stand-in: the render settings a metafile picture is converted with (MetafileImageLoader hands them to BitmapImage); no creator sets them here.
    public RenderConfig config;
    // Stand-in: the host's default picture size (width low, height high, as ImageSaver unpacks it) is not given.
    public static long defaultSize;

    // Stand-in: whether the host's fonts are sized in device units is not held here.
    public boolean usesDeviceUnits() {
        return false;
    }

    public HostContext() {
    }

    /**
     * A host for a metafile's bytes (TextBlock, for an embedded metafile): the bytes are the sink, read as they are,
     * and start is where a WMF's records begin, after its headers: the optional placeable header (key 0x9AC6CDD7,
     * 22 bytes; its bounds and units per inch are kept), then the META_HEADER, whose second word is its own size in
     * 16-bit words (9). An EMF's header is its first record (type 1 as a 32-bit word), so the word read there is 0
     * and its records start at 0.
     */
    public HostContext(byte[] data) {
        sink = new ByteAccumulator(data, false);
        BinaryInput input = new BinaryInput(sink);
        long header = input.readInt() == 0x9AC6CDD7 ? 22 : 0;
        if (header != 0) {
            input.readWord();
            bounds = Rectangle.fromEdges(input.readShort(), input.readShort(), input.readShort(), input.readShort());
            unitsPerInch = input.readWord();
        }
        sink.seek(header + 2);
        start = header + 2L * input.readWord();
        sink.seek(0);
    }
}
