/*
 * Record list whose entries are ElementRecords, each read straight from a binary stream.
 */
package app.layout;

public final class ElementFactory extends RecordList<ElementRecord>
{
    public ElementFactory()
    {
        super(26);
    }

    @Override
    public final ElementRecord readRecord(app.codec.BinaryInput stream)
    {
        return new ElementRecord(stream);
    }
}
