/*
 * Reports bookmarks as unsupported to a XAML writer: each bookmark start adds a warning with code
 * 1, and bookmark ends do nothing.
 */
package app.layout;

public final class XamlBookmarkHandler extends BookmarkVisitor
{
	/**
	 * Writer that receives the warning about unsupported bookmarks.*/

	public XamlWriter target;

	@Override
	public final boolean isSupported()
	{
		return true;
	}

	@Override
	public final void onBookmarkStart(BookmarkStart startMark)
	{
		target.addWarning(1, "Bookmarks are not supported in XAML yet.");
	}

	@Override
	public final void onBookmarkEnd(BookmarkEnd mark)
	{}

	public XamlBookmarkHandler(XamlWriter writer)
	{
		this.target = writer;
	}
}
