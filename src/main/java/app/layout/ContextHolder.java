package app.layout;

public final class ContextHolder
{
	public FrameVisitor state;

	// The reader of a w:fldSimple's content (ContentParser reads it between the field's separator and end, as HyperlinkElement
	// reads its handler between a link's): the element reader the holder is built from, CacheStore, which ServiceLocator sets.
	public ContentHandler fieldReader;

	/**
	 * Ctor*/

	public ContextHolder(FrameVisitor obj)
	{
		state = obj;
	}
}
