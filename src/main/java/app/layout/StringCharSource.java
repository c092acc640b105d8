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
		// string isFailed is true at once, and currentChar would throw.
		position = -1;
		advance();
	}

	/// <summary>
	/// Returns the character at the current position.
	/// </summary>
	@Override
	public final char currentChar()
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
		return !isFailed();
	}
	
	@Override
	public final boolean isFailed()
	{
		return this.position >= text.length();
	}

	@Override
	public final int getLanguageId() { return 1024; }
	@Override
	public final int getFarEastLanguageId() { return 1024; }
	/**
	 * A string has no run format: its three languages are 1024, the run format's default.
	 */
	@Override
	public final int getBidiLanguageId() { return 1024; }

	@Override
	public final DocumentNode getCurrent() { return null; }
	@Override
	public final boolean isRightToLeft() { return false; }
	@Override
	public final boolean isAtBoundary() { return false; }
	@Override
	public final int getKind() { return 0; }

	@Override
	public final Scanner resolve() { return Scanner.DEFAULT; }
}
