package app.layout;

/** An entry of a drawing group's blip store (a child record of the store): whether its picture is external, and the offset and size its picture got when written. DrawingStreamWriter also writes entry.blip (write(RecordWriter) giving the size). */
public class BlipEntry extends ElementBase implements ElementItem {
    public boolean external;
    public int offset;
    public int size;
    /** The picture record of the entry. */
    public BlipRecord blip;

    /**
     * Stand-in: result type of BlipEntry.blip, written from its callers (DrawingStreamWriter writes
     * the picture of an entry that is not external with a RecordWriter and stores the size written);
     * how the picture record is written no file gives. Nested here, as RecordWriter is out of the build.
     */
    public static class BlipRecord {
        // Stand-in: nothing is written; the size written is 0.
        public int write(RecordWriter writer) {
            return 0;
        }
    }
}
