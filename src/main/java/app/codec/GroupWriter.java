package app.codec;

/**
 * Writes records with a 12-byte header. The two length fields are zero until close() patches them,
 * once the end offset is known.
 */
public final class GroupWriter
{
    public ImageInfo writer;
    public boolean open;
    public long startOffset;
    
    public GroupWriter(ImageInfo w) {
        writer = w;
    }

    public final void close()
    {
        if (!open) {
            return;
        }
        open = false;

        long offset = writer.stream.position();
        // E.g. begin at offset 100 and close at 160 writes 60 as the record size and 48 as the
        // data size.
        int recLen = (int) (offset - startOffset);

        // patch the record size and the size without the 12-byte header
        writer.stream.seek(startOffset+4);
        writer.output.data.writeInt(recLen);
        writer.output.data.writeInt(recLen-12);

        // Seeks back so later writes continue after the record.
        writer.stream.seek(offset);
    }

    public final void writeMatrix(Matrix2 mtx)
    {
        writer.output.data.writeShort((short) 16428);
        writer.output.data.writeShort((short) 0);
        // 36 bytes in all: the 12-byte header plus 24 bytes of matrix data.
        writer.output.data.writeInt(36);
        writer.output.data.writeInt(24);

        writer.output.writeMatrix(mtx);
    }

    /**
     * Ignored while a record is open, so records do not nest.
     */
    public final void begin(int type, short winding)
    {
        if (open) {
            return;
        }
        open = true;
        startOffset = writer.stream.position();
        writer.output.data.writeShort((short) type);
        writer.output.data.writeShort(winding);
        writer.output.data.writeInt(0); // record size and data size, which can only be written
        writer.output.data.writeInt(0); // once we know the proper length
    }
}
