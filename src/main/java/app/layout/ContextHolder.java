package app.layout;

public final class ContextHolder
{
	public FrameVisitor state;

	/**
	 * Ctor*/

	public ContextHolder(FrameVisitor obj)
	{
		state = obj;
	}
}
