package app.codec;

/**
 * Stand-in for the EMF+ writer's state (ImageLayout.info): the EMF record buffer (commands), the EMF+ record
 * streams (stream, output; GroupWriter patches record lengths through them) and the page size in points.
 * Part of the EMF+ writer, a whole engine; a stand-in: its streams write nothing and stand at 0.
 */
public class ImageInfo {
    public CommandBuffer commands = new CommandBuffer();
    public GroupWriter groupWriter = new GroupWriter(this);
    public RecordStream stream = new RecordStream();
    public RecordStream output = stream;
    public float widthPt;
    public float heightPt;

    /** An EMF+ record stream (stand-in). */
    public static class RecordStream {
        public final RecordData data = new RecordData();

        public long position() { return 0; }
        public void seek(long position) {}
        public void pad() {}
        public void writeByte(byte value) {}
        public void writeFloat(float value) {}
        public void writeMatrix(Matrix2 matrix) {}
    }

    /** The little-endian values of a record (stand-in). */
    public static class RecordData {
        public void writeShort(short value) {}
        public void writeInt(int value) {}
    }
}
