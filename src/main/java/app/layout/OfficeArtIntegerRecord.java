/*
 * Record holding one 32-bit integer, written and read as a single int, with type code 0xF00D.
 */
package app.layout;

import app.codec.BinaryInput;

public final class OfficeArtIntegerRecord extends ElementBase
{
    @Override
    public final void write(RecordWriter os)
    {
        os.output.writeInt(this.value);
    }

    @Override
    public final void read(BinaryInput is)
    { this.value = is.readInt(); }

    public OfficeArtIntegerRecord()
    { super(0xF00D, 0); }

    public int value;
}
