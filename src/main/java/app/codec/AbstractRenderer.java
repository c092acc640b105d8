package app.codec;

/**
 * The base of the EMF record players (MetafilePlayer plays the EMF+ records carried in comment
 * records). render walks the records of the host's stream as WmfRecordPlayer.playRecords walks a
 * WMF's: it reads each record's 32-bit type and 32-bit size into record, hands the record to
 * playRecords with the stream at the record's data, and then moves to the record's end.
 */
public abstract class AbstractRenderer implements Renderable {
    /** The metafile's bytes and where its records start. */
    public HostContext session;
    /** The log and the failure flags of this rendering. */
    public RenderOptions device;
    /** Playing stops once device.stopped is set, as WMF playing does with its clip flag. */
    public boolean cancellable;
    /** render's second flag; the players hand it on (MetafilePlayer to its record dispatcher). */
    public boolean progress;
    /** The header of the record being played. */
    public MetafileRecordHeader record;

    public AbstractRenderer(HostContext session, RenderOptions device) {
        this.session = session;
        this.device = device;
    }

    /** Sets up the state playing needs; render calls it before the first record. */
    public abstract void initialize();

    /** Plays the record in record; the stream stands at its data. */
    public abstract void playRecords();

    /** The tree the played records drew. */
    public abstract GroupNode getRenderTarget();

    /** Drops the state initialize set up. */
    public abstract void releaseState();

    /**
     * Plays every record and returns what they drew. A record whose size is below the 8 bytes of
     * its header, or that runs past the stream's end, ends playing.
     */
    public final GroupNode render(boolean cancellable, boolean progress) {
        this.cancellable = cancellable;
        this.progress = progress;
        OutputSink stream = session.sink;
        stream.seek(session.start);
        this.record = new MetafileRecordHeader(new RecordReader(stream));
        initialize();
        while (stream.position() < stream.size()) {
            if (device.stopped && this.cancellable) {
                break; // stop on error
            }
            if (stream.position() + 8 > stream.size()) {
                break;
            }
            MetafileRecordHeader header = this.record;
            long start = header.reader.stream.position();
            header.type = header.reader.readInt();
            header.size = header.reader.readInt();
            header.end = start + header.size;
            if (header.size < 8 || header.end > stream.size()) {
                break;
            }
            playRecords();
            header.reader.stream.seek(header.end);
        }
        return getRenderTarget();
    }
}
