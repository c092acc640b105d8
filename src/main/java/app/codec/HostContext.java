package app.codec;

/**
 * The host a metafile is played for, handed to the metafile processors and kept by them for the
 * records that ask it about fonts and units.
 */
public class HostContext {
    /** The metafile's bytes, which the player reads its records from (WmfRecordPlayer.playRecords). */
    public OutputSink sink;
    /** Where the records start in sink. */
    public long start;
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

    // Stand-in: TextBlock makes a host for an embedded metafile's bytes; no file shows how the bytes become the sink.
    public HostContext(byte[] data) {
    }
}
