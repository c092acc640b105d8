package app.layout;

/// <summary>
/// Implements text reader to read data from string.
/// </summary>
public final class StringCharSource implements CharSource
{
	public String text;
	public int position;

	public StringCharSource(String text)
	{
		this.text = text;
		// Starting at -1 and advancing once puts position on the first character. For an empty
		// string isAtEnd is true at once, and current would throw.
		position = -1;
		advance();
	}

	/// <summary>
	/// Returns the character at the current position.
	/// </summary>
	@Override
	public final char current()
	{
		return text.charAt(position);
	}

	/// <summary>
	/// Advance to the next character of the text.
	/// </summary>
	@Override
	public final boolean advance()
	{
		++position;
		return !isAtEnd();
	}
	
	@Override
	public final boolean isAtEnd()
	{
		return this.position >= text.length();
	}

	@Override
	public final int getBufferSize() { return 1024; }
	@Override
	public final int getChunkSize() { return 1024; }
	/**
	 * These sizes are fixed and do not depend on the text length.
	 */
	@Override
	public final int getMaxLength() { return 1024; }

	@Override
	public final DocumentNode getNode() { return null; }
	@Override
	public final boolean isEscaped() { return false; }
	@Override
	public final boolean isBreak() { return false; }
	@Override
	public final int getFlags() { return 0; }

	@Override
	public final NodeWalker getWalker() { return NodeWalker.DEFAULT; }
}
