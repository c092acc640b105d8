package app.layout;

import app.codec.BinaryInput;

public final class OfficeArtIntegerRecord extends OfficeArtRecord
{
    @Override
    public final void write(RecordWriter os)
    {
        // The record body is this single 4-byte integer.
        os.writer.writeInt(this.value);
    }

    @Override
    public final void read(BinaryInput is)
    { this.value = is.readInt(); }

    /**
     * Record type 0xF00D.
     */
    public OfficeArtIntegerRecord()
    { super(0xF00D, 0); }

    public int value;
}
