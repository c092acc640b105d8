/*
 * A record list built with 4 that reads each record from the binary input as a RenderableRecord.
 */
package app.layout;

import app.codec.BinaryInput;

public final class RenderableFactory extends RecordList<RenderableRecord>
{
    public RenderableFactory()
    {
	super(4);
    }

    @Override
    public final RenderableRecord readRecord(BinaryInput reader)
    {
	return new RenderableRecord(reader);
    }

}
