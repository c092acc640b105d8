package app.codec;

/**
 * Stand-in for the EMF+ writer's EMF record buffer (ImageInfo.commands): ImageSaver begins and finishes records
 * in it and patches the header's length placeholder (patchPos) with the total length. Part of the EMF+ writer,
 * a whole engine; a stand-in: it writes nothing.
 */
public class CommandBuffer {
    public long startPos;
    public long patchPos;
    public int lengthField;
    public final Stream stream = new Stream();

    public void beginRecord(int type) {}

    public void finish() {}

    /** The buffer's stream (stand-in). */
    public static class Stream {
        public OutputSink buffer;

        public void writeInt(int value) {}
    }
}
