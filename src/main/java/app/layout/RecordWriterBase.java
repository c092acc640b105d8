package app.layout;

/**
 * Base of the record writers (ChartWriter): the element being encoded, the writer its records go
 * to and whether the compact form is written. Subclasses write the element's records in
 * writeRecords.
 */
public abstract class RecordWriterBase {
    public WriterContext context;
    public Object element;
    public CommandWriter writer;
    public boolean compactMode;

    protected RecordWriterBase(WriterContext context) {
        this.context = context;
    }

    public abstract void writeRecords();

    public abstract void seekTo(int position);
}
