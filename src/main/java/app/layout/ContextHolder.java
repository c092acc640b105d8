package app.layout;

public final class ContextHolder
{
	public FrameVisitor state;

	// Stand-in: the reader of a field's instruction element (ContentParser hands it the ReadContext, as ContentHandler.read takes it); nothing wires one in yet.
	public ContentHandler fieldReader;

	/**
	 * Ctor*/

	public ContextHolder(FrameVisitor obj)
	{
		state = obj;
	}
}
