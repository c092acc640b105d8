package app.layout;

import app.codec.BinaryInput;

public final class RenderableFactory extends RecordFactory<RenderableRecord>
{
    public RenderableFactory()
    {
	// Each create call wraps the given reader in a RenderableRecord.
	super(4);
    }

    @Override
    public final ReadableRecord create(BinaryInput reader)
    {
	return new RenderableRecord(reader);
    }

}
