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
}
